/*
 * Shows one banner image in the hosting activity's imageButton1 and opens a matching target when
 * it is tapped. AddClickHandler picks an index by caller code, sets the image and registers this
 * object as the listener. onClick then reuses that stored index, so both methods share imageIndex.
 */
package org.solvera.afp.afpbytopic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.adobe.mobile.Analytics;

import java.util.List;

public class BannerAdClickClass implements View.OnClickListener {
		private Context mContext;
		/**
		 * Parallel to drawableIDs: both arrays have five entries in the same order, so entry i
		 * here is the target of image i.
		 */
		static String[] URL_STRINGS = {"http://www.publisher.example/journals/fpm/subscriptions/rates.html?intcmp=fpmsub15_bad_A3-FPM",
			"com.appvendor.android.FPMJournal", "com.publisher.android",
			"http://www.publisher.example/journals/afp/explore/ebook-asthma.html?intcmp=asthma15_bad_A4-Asthma","com.appvendor.android.AFPJournal"};
		static int drawableIDs[] = {R.drawable.fpm_ails_practice, R.drawable.fpm,R.drawable.photo_quiz,
			R.drawable.asthma, R.drawable.banner_ad_468};
		int imageIndex;
	
	    public BannerAdClickClass (Context c) {
	        mContext = c;
	    }
	    public void AddClickHandler(int caller)
	    {
	    	// The context must be an Activity whose current layout contains imageButton1, so this
	    	// may run only after setContentView.
	    	ImageButton imageButton = (ImageButton)((Activity) mContext).findViewById(R.id.imageButton1);
	    	
	    	// Any other caller code leaves imageIndex unchanged, which is 0 for a fresh instance.
	    	switch (caller){
	    		case 1001: imageIndex = TopicModuleListActivity.imgInd[1];break;
	    		case 1002: imageIndex = TopicModuleListActivity.imgInd[2];break;
	    		case 1003: imageIndex = TopicModuleListActivity.imgInd[3];break;
	    	}
	    	
	    	
	    	imageButton.setImageResource(drawableIDs[imageIndex]);
	    	imageButton.setOnClickListener(this);
	    	
	    }
	    
	    @Override
	    public void onClick(View v){
	    	Analytics.trackAction("AdClick",null);
	    	if (URL_STRINGS[imageIndex].startsWith("http")){
				Uri location = Uri.parse(URL_STRINGS[imageIndex]);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, location);
				PackageManager packageManager = mContext.getPackageManager();
				List<ResolveInfo> activities = packageManager.queryIntentActivities(browserIntent, 0);
				// The page opens only when some installed activity can handle it; otherwise the
				// tap ends after the analytics call.
				boolean isIntentSafe = activities.size() > 0;
				if (isIntentSafe) mContext.startActivity(browserIntent);
	    	}else{
				// Entries without a URL are store package names
				String appPackageName = URL_STRINGS[imageIndex];
				try {
				    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
				    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
				}
	    	}
	    	
	    	
	    }

	}
