/* Stand-in for an ad network SDK (see README, stubs/): once asked for an ad it answers its listener on the
 * main thread, received when its app id is non-empty, failed otherwise. No ad is fetched. */
package com.mobisage.android;

public interface IMobiSageAdViewListener {
	void onMobiSageAdViewClick(Object view);

	void onMobiSageAdViewError(Object view);

	void onMobiSageAdViewHide(Object view);

	void onMobiSageAdViewShow(Object view);

	void onMobiSageAdViewUpdate(Object view);
}
