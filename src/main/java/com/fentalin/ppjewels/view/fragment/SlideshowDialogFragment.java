/*
 * Shows images by URL in a full-screen dialog. onCreateView reads the list and the start index
 * from the arguments, attaches an inner PagerAdapter, and keeps the counter label in step through
 * a page-change listener. The adapter builds one zoomable page per URL and loads each page's image
 * with Picasso. The adapter and displayCount both read the images field, so the field must be set
 * before the adapter is attached.
 */
package com.fentalin.ppjewels.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.utils.ExtendedViewPager;
import com.fentalin.ppjewels.utils.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen pager over the "images" argument (URLs), starting at "position", with zoomable
 * pages and an "i of n" counter.
 */
public class SlideshowDialogFragment extends DialogFragment {

    private ArrayList<String> images;
    private TextView lblCount;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built. The no-title full-screen theme
        // makes the dialog cover the whole window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        ExtendedViewPager viewPager = view.findViewById(R.id.viewpager);
        lblCount = view.findViewById(R.id.lbl_count);

        // Callers put the list with putStringArrayList or putSerializable; both read back here.
        images = requireArguments().getStringArrayList("images");
        // getInt returns 0 when the key is absent, so the slideshow then opens on the first image.
        int position = requireArguments().getInt("position");

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayCount(position);
            }
        });
        // When the target is already the current item (index 0), no page-selected event fires,
        // which is why the label is also set directly just after.
        viewPager.setCurrentItem(position, false);
        displayCount(position);
        return view;
    }

    private void displayCount(int position) {
        // The position is zero-based, so index 1 of three images reads "2 of 3".
        lblCount.setText((position + 1) + " of " + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.image_fullscreen_preview, container, false);
            TouchImageView imageView = view.findViewById(R.id.image_preview);
            // Picasso loads asynchronously, so the page may appear empty until the image arrives.
            Picasso.with(container.getContext()).load(images.get(position)).into(imageView);
            // The pager needs instantiateItem to add the page itself. The returned view is the key
            // that isViewFromObject compares and destroyItem later removes.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
