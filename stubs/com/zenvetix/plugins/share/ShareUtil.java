// Stand-in for the share plugin: sends the text and image through the system share chooser.
package com.zenvetix.plugins.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

public class ShareUtil {
	public static void share(ShareListener l) {
		Activity activity = l.getActivity();
		Uri image = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
				.authority(activity.getPackageName()).appendPath(String.valueOf(l.getImageId())).build();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		send.putExtra(Intent.EXTRA_TEXT, activity.getString(l.getTextId()));
		send.putExtra(Intent.EXTRA_STREAM, image);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
