/*
 * Adapter for ActivityShortcutLink backed directly by the owner's shortCuts list. Each row shows
 * the app's name and maker, plus an action label that asks the PackageManager whether the app's
 * package is installed. It shows 打开 when the package is installed and 下载 when it is not.
 */
package com.smart.school.thirdparty;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.ShortCutEntity;

/** The rows of ActivityShortcutLink: each app's name, maker, and whether it is installed on this device. */
public class ShortCutAdapter extends BaseAdapter {

	private final ActivityShortcutLink owner;

	public ShortCutAdapter(ActivityShortcutLink owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.shortCuts.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.shortCuts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so all three texts are set again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_java_shortcut, parent, false);
		}
		ShortCutEntity entity = owner.shortCuts.get(position);
		((TextView) convertView.findViewById(R.id.tv_shortcut_name)).setText(entity.getAppName());
		((TextView) convertView.findViewById(R.id.tv_shortcut_firm)).setText(entity.getAppFirm());
		((TextView) convertView.findViewById(R.id.tv_shortcut_state)).setText(isInstalled(entity) ? "打开" : "下载");
		return convertView;
	}

	private boolean isInstalled(ShortCutEntity entity) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not on the device,
			// and the flag 0 asks for no extra details.
			owner.getPackageManager().getPackageInfo(entity.getAppPackName(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
