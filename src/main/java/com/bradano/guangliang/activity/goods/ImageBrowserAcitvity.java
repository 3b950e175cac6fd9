/*
 * Full-screen pager over an array of image URLs from the "imgUrl" extra, opening at the "position"
 * extra. initView builds the overlapping, scaled pager and a "current/total" counter.
 * onPageSelected keeps that counter up to date. The title's back area and the back key both close
 * the screen.
 */
package com.bradano.guangliang.activity.goods;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.imageBroswerAdapter;
import com.bradano.guangliang.fragment.HomeFragment;

public class ImageBrowserAcitvity extends Activity implements ViewPager.OnPageChangeListener{

	
	private ViewPager imagebrowser_page;
	private int imagePosition = 0;
	
	private LinearLayout title_left;//返回键
	private TextView imgpage_text;
	private String[] imgUrl;
	private imageBroswerAdapter ImageAdapter;
	/**
	 * Passed to the adapter when it is built; setImageLongTouchDialog can change the adapter's
	 * setting afterwards.
	 */
	private boolean LongTouch = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On Lollipop and later the layout extends behind the status bar while keeping stable
		// insets.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
		    View decorView = getWindow().getDecorView();  
		    decorView. setSystemUiVisibility(View. SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); 
		}
		setContentView(R.layout.activity_imagebrowser);
		
		//获取图片地址和位置
		imgUrl = getIntent().getStringArrayExtra("imgUrl");
        imagePosition = getIntent().getIntExtra("position", 0);
        initView();
        initEvents();
       
	}
	 private void initEvents()
	    {
		 imagebrowser_page.setOnPageChangeListener(this);
	    }
	 //设置图片长按事件开关
	 public void setImageLongTouchDialog(boolean islongTouch){
		if(null != ImageAdapter){
			ImageAdapter.setLongTouch(islongTouch);
		}
		 
	 }
	
	private void initView() {
		imagebrowser_page = (ViewPager) findViewById(R.id.imagebrowser_page);
		ImageAdapter = new imageBroswerAdapter(this, imgUrl, LongTouch);
		// A negative margin of 40dp draws neighbouring pages 40dp closer, so they overlap the
		// current page while ScaleTransformer sizes them.
		int pageMargin = MyUtil.dip2px(this, 40);
		imagebrowser_page.setPageMargin(0-pageMargin);
		imagebrowser_page.setAdapter(ImageAdapter);
		imagebrowser_page.setCurrentItem(imagePosition);
		imagebrowser_page.setPageTransformer(false, new HomeFragment.ScaleTransformer());
		// A limit equal to the image count keeps every page alive once it has been created.
		imagebrowser_page.setOffscreenPageLimit(imgUrl.length);
		imgpage_text = (TextView) findViewById(R.id.imgpage_text);
		// For example, position 0 with 5 URLs shows "1/5".
		imgpage_text.setText((imagePosition + 1) + "/" + imgUrl.length);
		
		title_left = (LinearLayout) findViewById(R.id.img_title_left);
		title_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageBrowserAcitvity.this.finish();
			}
		});
		
	}

	@Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
    	imagePosition = imagebrowser_page.getCurrentItem();
    	imgpage_text.setText((imagePosition + 1) + "/" + imgUrl.length);
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //按下键盘上返回按钮
        if(keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
