/*
 * Drives the receive-address screens under Robolectric against the shared test server, and checks
 * both what the screens show and what the server's store holds afterwards. Each test starts with
 * Mine.freshUser, so addresses() sees only that new account's records. The list is opened with
 * type "2". The editor is opened either from the intent the list started or directly. Region
 * levels are chosen by pick, which taps the newest popup window's list. Every click goes through
 * Mine.click, which waits until all requests are answered before the next assertion runs.
 */
package com.bradano.guangliang.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.userinfo.EditReceiveAddressActivity;
import com.bradano.guangliang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.guangliang.uitls.AppConfig;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Receive addresses: the list with default and delete, the editor adding (region picker) and editing. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    /**
     * Store keys read by Mine.fields in this order, so an expected value reads province, city,
     * district, detail and consignee joined by "/".
     */
    private static final String[] KEYS = {"province", "city", "district", "address", "consignee"};

    /**
     * Filters the whole store down to the logged-in account's address records; it is called again
     * after each action so it reflects the server's state at that moment.
     */
    static List<JsonObject> addresses() {
        return Mine.own(Mine.store().addresses());
    }

    /** As MyInfoActivity opens it: type "2", managing. */
    static ReceiveAddressActivity openList() {
        return Mine.open(ReceiveAddressActivity.class, Mine.intent(ReceiveAddressActivity.class).putExtra("type", "2"));
    }

    /**
     * row indexes the RecyclerView's current child views in display order, not adapter positions.
     */
    static boolean ticked(RecyclerView rv, int row) {
        return ((CheckBox) rv.getChildAt(row).findViewById(R.id.cb_default)).isChecked();
    }

    /** Taps the row of the open region picker that shows name. */
    @SuppressWarnings("unchecked")
    static void pick(String name) {
        // The picker is the popup window the application shadow saw last, so this must follow the
        // click that opened that level; its adapter items are maps carrying a "name" entry.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Map<String, String>) list.getAdapter().getItem(i)).get("name"))) {
                // Clicks with a null view, using i as both position and id, then idles the main
                // looper so the work the selection posts runs before the next step.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Failing when no row matches keeps a later assertion from failing for an unclear reason.
        throw new AssertionError("no region " + name);
    }

    @Test
    public void listSetsDefaultAndDeletes() {
        Mine.freshUser();
        // Added first, this address is the one the list shows ticked at row 0; second keeps the id
        // the server returned, so the default can be checked by id.
        Mine.addAddress("李四", "440000", "440100", "440106", "天河路1号");
        String second = Mine.addAddress("王五", "110000", "110100", "110105", "建国路2号");
        RecyclerView rv = openList().findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        assertEquals("广东省广州市天河区天河路1号", Mine.text(rv.getChildAt(0), R.id.tv_receive_address));
        assertTrue(ticked(rv, 0));

        // Ticking row 1's checkbox makes second the default; the loop then checks every record of
        // the account, so exactly one carries is_default "1".
        Mine.click(rv.getChildAt(1).findViewById(R.id.cb_default));
        assertEquals("设置成功", Mine.toast());
        for (JsonObject a : addresses()) {
            assertEquals(a.get("address_id").getAsString().equals(second) ? "1" : "0", a.get("is_default").getAsString());
        }
        // read again: the new default comes first, ticked
        assertEquals("王五  13900000001", Mine.text(rv.getChildAt(0), R.id.tv_receive_name_and_phone));
        assertTrue(ticked(rv, 0));

        // After the reorder, row 1 holds the first address, so deleting it leaves only second,
        // both in the store and on screen.
        Mine.click(rv.getChildAt(1).findViewById(R.id.btn_delete));
        assertEquals(1, addresses().size());
        assertEquals(second, addresses().get(0).get("address_id").getAsString());
        assertEquals(1, rv.getChildCount());
        assertEquals("王五  13900000001", Mine.text(rv.getChildAt(0), R.id.tv_receive_name_and_phone));
    }

    @Test
    public void addsAnAddressPickedThroughTheRegionCascade() {
        Mine.freshUser();
        ReceiveAddressActivity list = openList();
        Mine.click(list, R.id.btn_add_receive_address);
        // Keeps the editor's intent so the test can open the editor itself and later hand the same
        // intent back with the editor's result.
        Intent add = shadowOf(list).getNextStartedActivity();
        EditReceiveAddressActivity editor = Mine.open(EditReceiveAddressActivity.class, add);
        assertTrue(Mine.shows(editor, "新增收货地址"));
        // Province, city and district are picked in that order, each picker listing the level
        // below the previous choice; the ids asserted below come from these picks.
        Mine.click(editor, R.id.ll_province);
        pick("广东省");
        Mine.click(editor, R.id.ll_city);
        pick("深圳市");
        Mine.click(editor, R.id.ll_district);
        pick("南山区");
        Mine.type(editor, R.id.et_name, "赵六");
        Mine.type(editor, R.id.et_phone, "13911112222");
        Mine.type(editor, R.id.et_detail_address, "科技园3栋");
        Mine.click(editor, R.id.btn_confirm);

        assertEquals("添加成功", Mine.toast());
        assertEquals(1, addresses().size());
        assertEquals("440000/440300/440305/科技园3栋/赵六", Mine.fields(addresses().get(0), KEYS));
        assertTrue(editor.isFinishing());
        // the list reads the addresses again when the editor reports a save
        shadowOf(list).receiveResult(add, shadowOf(editor).getResultCode(), null);
        Mine.settle();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals("广东省深圳市南山区科技园3栋", Mine.text(rv.getChildAt(0), R.id.tv_receive_address));
    }

    @Test
    public void editsAnAddressFromItsRow() {
        Mine.freshUser();
        String id = Mine.addAddress("李四", "440000", "440100", "440106", "天河路1号");
        ReceiveAddressActivity list = openList();
        // The row's edit link hands the address to the editor, which shows the saved province name
        // and consignee without any region being picked again.
        Mine.click(((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tv_edit));
        EditReceiveAddressActivity editor = Mine.open(EditReceiveAddressActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(Mine.shows(editor, "编辑收货地址") && Mine.shows(editor, "广东省"));
        assertEquals("李四", Mine.text(editor, R.id.et_name));

        // the regions stay: the editor sends the ids that the row handed over
        Mine.type(editor, R.id.et_name, "李小四");
        Mine.type(editor, R.id.et_detail_address, "北京路8号");
        Mine.click(editor, R.id.btn_confirm);
        assertEquals("修改成功", Mine.toast());
        assertEquals(1, addresses().size());
        // The same id means the save updated the existing record instead of adding one.
        assertEquals(id, addresses().get(0).get("address_id").getAsString());
        assertEquals("440000/440100/440106/北京路8号/李小四", Mine.fields(addresses().get(0), KEYS));
        // The editor reports a successful update through this request code as its result code.
        assertEquals(AppConfig.RequestCode_UpdataInfo, shadowOf(editor).getResultCode());
    }

    @Test
    public void editorChecksInOrderAndRelaysTheServersRefusal() {
        Mine.freshUser();
        // Opened directly with no address, the editor is in adding mode, as the final success
        // toast shows.
        EditReceiveAddressActivity editor = Mine.open(EditReceiveAddressActivity.class,
                Mine.intent(EditReceiveAddressActivity.class).putExtra("type", "2"));
        // field, text typed before the click, the message
        Object[][] steps = {{R.id.et_name, "", "请输入收货人姓名"}, {R.id.et_name, "赵六", "请输入手机号码"},
                {R.id.et_phone, "12345", "手机号码格式不正确"}, {R.id.et_phone, "13911112222", "请输入详细地址"}};
        // Each step leaves the earlier fields filled, so each click fails on the next missing or
        // invalid field: no name, then no phone, then a five-digit phone, then no detail address.
        for (Object[] step : steps) {
            Mine.type(editor, (Integer) step[0], (String) step[1]);
            Mine.click(editor, R.id.btn_confirm);
            assertEquals(step[2], Mine.toast());
        }
        // the region levels open in order
        Mine.click(editor, R.id.ll_city);
        assertEquals("请选择省份", Mine.toast());
        Mine.click(editor, R.id.ll_province);
        // The same name is picked again below, as the city under this province.
        pick("北京市");
        Mine.click(editor, R.id.ll_district);
        assertEquals("请选择城市", Mine.toast());

        // a province alone: the server refuses, nothing is saved and the editor stays for the rest
        Mine.type(editor, R.id.et_detail_address, "科技园3栋");
        Mine.click(editor, R.id.btn_confirm);
        assertEquals("请选择正确的省市区", Mine.toast());
        assertTrue(addresses().isEmpty());
        assertFalse(editor.isFinishing());
        // The typed fields survive the refusal, so picking the missing levels and confirming again
        // is enough to save.
        Mine.click(editor, R.id.ll_city);
        pick("北京市");
        Mine.click(editor, R.id.ll_district);
        pick("朝阳区");
        Mine.click(editor, R.id.btn_confirm);
        assertEquals("添加成功", Mine.toast());
        assertEquals("110000/110100/110105/科技园3栋/赵六", Mine.fields(addresses().get(0), KEYS));
    }
}
