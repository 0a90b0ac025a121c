/*
 * Returns the tapped album to whichever activity started ChooseAlbumActivity for a result, with
 * title and id put into the result intent as extras.
 */
package com.smart.school;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.api.entity.BlogAlbumEntity;

/** ChooseAlbumActivity's album tapped: it is the choice (title and id), and the screen closes. */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	private final ChooseAlbumActivity owner;

	public AlbumItemClickListener(ChooseAlbumActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes owner.albums directly, the same list AlbumAdapter shows.
		BlogAlbumEntity album = owner.albums.get(position);
		Intent data = new Intent();
		data.putExtra("title", album.getBtitle());
		data.putExtra("id", album.getId());
		// The result is set before finish so the caller receives RESULT_OK together with this
		// intent.
		owner.setResult(Activity.RESULT_OK, data);
		owner.finish();
	}
}
