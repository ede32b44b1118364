// Stand-in for the share plugin's callback: the activity and the text and image resources to share.
package com.zenvetix.plugins.share;

import android.app.Activity;

public interface ShareListener {
	Activity getActivity();

	int getTextId();

	int getImageId();
}
