/*
 * Supplies ViewPager pages: one page per ExerciseText entry, showing its title, subtitle and a
 * Glide-loaded image, followed by one page of social links. Clicks on any page go to the
 * PromoListener given to setListener. The app list comes from setApps and starts empty, which
 * leaves just the social page.
 */
package com.tortevex.common.ui.workout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.ExerciseText;

import java.util.ArrayList;
import java.util.List;

public class PromoPagerAdapter extends PagerAdapter {

    /**
     * Callbacks for page clicks; an app page passes the ExerciseText it was built for, while the
     * social buttons pass nothing.
     */
    interface PromoListener {
        void onAppClick(ExerciseText app);

        void onTwitterClick();

        void onFacebookClick();

        void onInstagramClick();
    }

    private PromoListener listener;

    /**
     * Starts empty, so getCount is 1 (the social page alone) until setApps is called.
     */
    private List<ExerciseText> apps = new ArrayList<>();

    // one page per app plus a trailing social page
    @Override
    public int getCount() {
        return apps.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view itself as its key, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view;

        // Positions 0 to apps.size() - 1 map to apps and the position equal to apps.size() gets
        // the social layout; with two apps, positions 0 and 1 are app pages and 2 is social.
        if (position < apps.size()) {
            view = inflater.inflate(R.layout.item_app, container, false);

            TextView titleView = view.findViewById(R.id.title);
            TextView subtitleView = view.findViewById(R.id.subtitle);
            ImageView iconView = view.findViewById(R.id.icon);
            Button downloadButton = view.findViewById(R.id.download);

            final ExerciseText app = apps.get(position);
            titleView.setText(app.title);
            subtitleView.setText(app.subtitle);
            // The description field is what Glide loads into the icon view.
            Glide.with(container.getContext()).load(app.description).into(iconView);
            view.setOnClickListener(v -> listener.onAppClick(app));
            downloadButton.setOnClickListener(v -> listener.onAppClick(app));

        } else {
            view = inflater.inflate(R.layout.item_social, container, false);

            View fb = view.findViewById(R.id.fb);
            View insta = view.findViewById(R.id.instagram);
            View twitter = view.findViewById(R.id.twitter);

            fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFacebookClick();
                }
            });
            insta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInstagramClick();
                }
            });
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTwitterClick();
                }
            });
        }

        // Pages are inflated with attachToRoot false, so each must be added to the container here
        // before it is returned as the key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    public void setListener(PromoListener listener) {
        this.listener = listener;
    }

    public void setApps(List<ExerciseText> apps) {
        // Keeps the caller's list reference; getCount and instantiateItem read it on every later
        // call.
        this.apps = apps;
    }
}
