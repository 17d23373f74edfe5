/*
 * Fragment that shows one image. newInstance stores the path under "picpath" in the arguments, and
 * onCreateView loads it into a PhotoView through BitmapUtil. newInstanceWithListener also sets a
 * static tap listener, so the listener is shared by every instance. Any view created while it is
 * non-null gets it attached.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.ask.R;
import com.caldenex.ask.util.BitmapUtil;

import uk.co.senab.photoview.PhotoView;

/**
 * This fragment shows an image.
 */
public class UploadImageFragment extends Fragment {

    /**
     * Static, so setting it through newInstanceWithListener affects every fragment whose view is
     * created later, not just the new one.
     */
    static uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener attacherListener;

    public static UploadImageFragment newInstance(String pic) {
        UploadImageFragment f = new UploadImageFragment();

        Bundle args = new Bundle();
        args.putString("picpath", pic);
        f.setArguments(args);

        return f;
    }
    public static UploadImageFragment newInstanceWithListener(String pic, uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener PhotoViewAttacherListener){
    	attacherListener = PhotoViewAttacherListener;
    	return newInstance(pic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        // Inflating with a null parent does not attach the view, and the root's layout params from
        // the XML are not applied.
        View view = inflater.inflate(R.layout.uploadimage_fragment, null);
        PhotoView ivD = (PhotoView) view.findViewById(R.id.image);
        BitmapUtil.loadImage(ivD, bundle.getString("picpath"));
        // A new attacher is made for each view, and only when a listener has been set.
        if (attacherListener != null) {
			uk.co.senab.photoview.PhotoViewAttacher attacher = new uk.co.senab.photoview.PhotoViewAttacher(ivD);
			attacher.setOnPhotoTapListener(attacherListener);
		}
        return view;
    }

}
