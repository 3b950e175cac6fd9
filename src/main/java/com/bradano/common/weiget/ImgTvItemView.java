/*
 * Compound view that inflates an image over a text into itself and fills them from XML attributes;
 * getTextView exposes the text so it can be changed later.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.common.R;

/**
 * 上图下文的条目。布局中用 common_itemImg 指定图标、common_itemText 指定文字
 */
public class ImgTvItemView extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    public ImgTvItemView(Context context) {
        this(context, null);
    }

    public ImgTvItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with attachToRoot true adds the layout's views under this vertical
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.common_img_tv_item, this, true);
        imageView = (ImageView) findViewById(R.id.common_item_img);
        textView = (TextView) findViewById(R.id.common_item_text);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.common_ImgTvItemView);
            // A value of 0 means the attribute is unset, so the layout's own image is kept; an
            // unset text gives null, which shows as empty.
            int img = a.getResourceId(R.styleable.common_ImgTvItemView_common_itemImg, 0);
            if (img != 0) {
                imageView.setImageResource(img);
            }
            textView.setText(a.getString(R.styleable.common_ImgTvItemView_common_itemText));
            // The TypedArray must be recycled after use; with null attrs, as from the one-argument
            // constructor, nothing is read.
            a.recycle();
        }
    }

    public TextView getTextView() {
        return textView;
    }
}
