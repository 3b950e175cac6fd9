/*
 * Lets the user choose invoice details for an order and returns them to the calling screen. init
 * finds the views, attaches the two radio-group listeners, and then fills fields and radio checks
 * from the incoming bundle. Because the listeners are attached before the fill, each check it
 * makes runs them and updates the inv_* strings. The submit text in the title bar copies the three
 * text fields into those strings, puts all six into a result Intent and finishes. The listeners
 * keep the chosen title and invoice type in the inv_* fields, and the result is built only from
 * those fields.
 */
package com.bradano.guangliang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradano.common.base.BaseActivity;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.AppConfig;

public class InvoiceInfoActivity extends BaseActivity {
    protected RadioButton rbPaperInvoice;
    protected RadioButton rbDigitalInvoice;
    protected RadioButton rbZengzhishuiInvoice;
    protected RadioGroup rgInvoiceType;
    protected ImageView ivHorLine0;
    protected RadioButton rbPersonal;
    protected RadioButton rbOrganization;
    protected RadioGroup rgInvoiceTitle;
    protected EditTextView etName;
    protected EditTextView etInvoiceNumber;
    protected EditText etInvoiceContent;
    private LinearLayout ll_item;
    protected TextView right_title;

    /**
     * These defaults are returned when the bundle has no value for a key and the user changes
     * nothing: a personal title, an ordinary invoice and empty text fields.
     */
    private String inv_payee = "individual";
    private String inv_payee_type = "individual";
    private String vat_inv_taxpayer_id = "";
    private String inv_content = "";
    private String inv_type = "normal_invoice";
    private String vat_inv_company_name = "";

    @Override
    public int setLayout() {
        return R.layout.activity_invoice_info;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.text_invocie);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void init() {
        // Order matters here. initView must fill the view fields before initParams attaches
        // listeners to them, and both must run before the bundle fill below so that its check
        // calls reach the listeners.
        loadAgain();
        initView();
        initParams();

        // A key is applied only when present, so a missing key keeps the default above and leaves
        // its view as it was.
        if (bundle != null) {
            if (bundle.getString("vat_inv_company_name") != null) {
                vat_inv_company_name = bundle.getString("vat_inv_company_name");
                etName.setText(vat_inv_company_name);
            }
            // This value is stored as given and not compared with inv_payee; a later change in the
            // title group sets both to one value.
            if (bundle.getString("inv_payee_type") != null) {
                inv_payee_type = bundle.getString("inv_payee_type");
            }

            if (bundle.getString("inv_payee") != null) {
                inv_payee = bundle.getString("inv_payee");
                // Any value other than "unit" or "individual" is kept as the string but checks
                // neither button and leaves ll_item's visibility unchanged.
                switch (inv_payee) {
                    case "unit":
                        rgInvoiceTitle.check(R.id.rb_organization);
                        ll_item.setVisibility(View.VISIBLE);
                        break;
                    case "individual":
                        rgInvoiceTitle.check(R.id.rb_personal);
                        ll_item.setVisibility(View.GONE);
                        break;
                }
            }
            if (bundle.getString("vat_inv_taxpayer_id") != null) {
                vat_inv_taxpayer_id = bundle.getString("vat_inv_taxpayer_id");
                etInvoiceNumber.setText(vat_inv_taxpayer_id);
            }

            if (bundle.getString("inv_content") != null) {
                inv_content = bundle.getString("inv_content");
                etInvoiceContent.setText(inv_content);
            }
            if (bundle.getString("inv_type") != null) {
                inv_type = bundle.getString("inv_type");
                // This block runs after the inv_payee block. A "vat_invoice" value therefore moves
                // the title selection to rbOrganization even when inv_payee was "individual", and
                // the title listener then records "unit". The check on the type group also runs
                // the type listener, which sets inv_type again and highlights the button.
                switch (inv_type) {
                    case "vat_invoice":
                        rgInvoiceType.check(R.id.rb_digital_invoice);
                        rbPersonal.setChecked(false);

                        rbOrganization.setChecked(true);
                        break;
                    case "normal_invoice":
                        // This mirrors the VAT case: an ordinary invoice moves the title back to
                        // rbPersonal, so the title listener records "individual" and hides
                        // ll_item.
                        rgInvoiceType.check(R.id.rb_paper_invoice);
                        rbPersonal.setChecked(true);

                        rbOrganization.setChecked(false);
                        break;
                }
            }
        }
    }

    /**
     * Binds every view field by id; nothing may use these fields before this runs.
     */
    private void initView() {
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        right_title = (TextView) findViewById(R.id.right_title);
        rbPaperInvoice = (RadioButton) findViewById(R.id.rb_paper_invoice);
        rbDigitalInvoice = (RadioButton) findViewById(R.id.rb_digital_invoice);
        rbZengzhishuiInvoice = (RadioButton) findViewById(R.id.rb_zengzhishui_invoice);
        rgInvoiceType = (RadioGroup) findViewById(R.id.rg_invoice_type);
        ivHorLine0 = (ImageView) findViewById(R.id.iv_hor_line_0);
        rbPersonal = (RadioButton) findViewById(R.id.rb_personal);
        rbOrganization = (RadioButton) findViewById(R.id.rb_organization);
        rgInvoiceTitle = (RadioGroup) findViewById(R.id.rg_invoice_title);
        etName = (EditTextView) findViewById(R.id.et_name);
        etInvoiceNumber = (EditTextView) findViewById(R.id.et_invoice_number);
        ivHorLine0 = (ImageView) findViewById(R.id.iv_hor_line_0);
        etInvoiceContent = (EditText) findViewById(R.id.et_invoice_content);

        right_title.setText(getString(R.string.submit));
        right_title.setVisibility(View.VISIBLE);
        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text fields are read only at submit time, so they replace the bundle values
                // from init with whatever the fields hold now, including empty strings.
                vat_inv_company_name = etName.getText().toString();
                vat_inv_taxpayer_id = etInvoiceNumber.getText().toString();
                inv_content = etInvoiceContent.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("inv_payee_type", inv_payee_type);
                bundle.putString("inv_type", inv_type);
                bundle.putString("inv_payee", inv_payee);
                bundle.putString("vat_inv_company_name", vat_inv_company_name);
                bundle.putString("vat_inv_taxpayer_id",vat_inv_taxpayer_id);
                bundle.putString("inv_content", inv_content);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The caller receives AppConfig.RequestCode_UpdataInfo as the result code, so it
                // has to compare against that value to find this result.
                setResult(AppConfig.RequestCode_UpdataInfo, intent);

                finish();
            }
        });
    }

    private void initParams() {
        // Maps the checked button to inv_type through getInvoiceType. The paper button gives 0 and
        // "normal_invoice"; the digital button and rbZengzhishuiInvoice give 1 or 2, and both
        // become "vat_invoice".
        rgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // getInvoiceType returns -1 for an unknown id, which has no case here, so inv_type
                // keeps its previous value.
                switch (String.valueOf(getInvoiceType(i))) {
                    case "0":
                        inv_type = "normal_invoice";
                        break;
                    case "1":
                    case "2"://增值税发票
                        inv_type = "vat_invoice";
                        break;
                }
                // reset all options, then highlight the checked one
                rbPaperInvoice.setBackgroundResource(R.drawable.white_background_grey75_border_2r);
                rbPaperInvoice.setTextColor(ContextCompat.getColor(InvoiceInfoActivity.this, R.color.baseTextColor));
                rbDigitalInvoice.setBackgroundResource(R.drawable.white_background_grey75_border_2r);
                rbDigitalInvoice.setTextColor(ContextCompat.getColor(InvoiceInfoActivity.this, R.color.baseTextColor));
                rbZengzhishuiInvoice.setBackgroundResource(R.drawable.white_background_grey75_border_2r);
                rbZengzhishuiInvoice.setTextColor(ContextCompat.getColor(InvoiceInfoActivity.this, R.color.baseTextColor));
                ((RadioButton) findViewById(i)).setBackgroundResource(R.drawable.white_background_redc0_border_2r);
                ((RadioButton) findViewById(i)).setTextColor(ContextCompat.getColor(InvoiceInfoActivity.this, R.color.red_c0));
            }
        });
        // Keeps inv_payee and inv_payee_type equal and shows ll_item only for an organization
        // title. Any other id is ignored.
        rgInvoiceTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_personal:
                        inv_payee = "individual";
                        inv_payee_type = "individual";
                        ll_item.setVisibility(View.GONE);
                        rbPersonal.setChecked(true);
                        rbOrganization.setChecked(false);
                        break;
                    case R.id.rb_organization:
                        inv_payee = "unit";
                        inv_payee_type = "unit";
                        ll_item.setVisibility(View.VISIBLE);
                        rbPersonal.setChecked(false);
                        rbOrganization.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Turns a button id into the index the type listener switches on: 0, 1 or 2 for the paper,
     * digital and rbZengzhishuiInvoice buttons, and -1 for any other id.
     */
    private int getInvoiceType(int id) {

        if (id == rbPaperInvoice.getId()) {
            return 0;
        } else if (id == rbDigitalInvoice.getId()) {
            return 1;
        } else if (id == rbZengzhishuiInvoice.getId()) {
            return 2;
        }
        return -1;
    }

    /**
     * Nothing is fetched; the screen works only from the incoming bundle and user input.
     */
    @Override
    public void loadData() {

    }
}
