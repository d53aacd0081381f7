/*
 * Builds one pager page per award for a dialog, each showing a fixed title, the award's greeting
 * message and its image loaded through Glide. instantiateItem inflates a page, adds it to the
 * pager container and returns the layout itself as the page key. isViewFromObject compares views
 * with that key by identity, and destroyItem removes the layout again. Both buttons on a page
 * dismiss the dialog given to the constructor, and the route button then opens that page's award
 * for the cached session user.
 */
package com.sellenia.mobile.view.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.util.Router;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends PagerAdapter {
    Context mContext;
    /**
     * Held by reference and read again on each getCount call, so the page count follows whatever
     * this list holds when the pager asks.
     */
    ArrayList<Award> awards;
    /**
     * The dialog that hosts the pager; the buttons on every page dismiss this same instance.
     */
    Dialog awardDialog;

    public MyFragmentPagerAdapter(Context context, ArrayList<Award> awards, Dialog dialog) {
        mContext = context;
        this.awards = awards;
        awardDialog = dialog;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.page_award_layout, collection, false);
        // Final so that the route click listener below opens the award for this page's position.
        final Award award = awards.get(position);
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText("Поздравляем!");
        TextView description = (TextView) layout.findViewById(R.id.description);
        description.setText(award.additional_data.greeting_message);
        // The custom target sets the placeholder resource itself when loading starts or fails.
        // When the image is ready it sets the drawable directly and ignores glideAnimation, so no
        // transition runs.
        ViewTarget<ImageView, GlideDrawable> awardImageViewTarget = new ViewTarget<ImageView, GlideDrawable>(image) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                this.view.setImageResource(R.drawable.ic_photo_placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                this.view.setImageResource(R.drawable.ic_photo_placeholder);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                this.view.setImageDrawable(resource);
            }
        };
        // Both listener callbacks return false, so Glide still passes the loaded image or the
        // failure on to the target above.
        Glide.with(mContext).load(award.image)
                .placeholder(R.drawable.ic_photo_placeholder).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(awardImageViewTarget);
        layout.findViewById(R.id.route_award).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                awardDialog.dismiss();
                // The dialog is dismissed before the router is asked to open the award screen with
                // the same context and the cached user id.
                Router.getRouter(mContext).navigateToAward(mContext, award, SessionCache.userID);
            }
        });
        layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                awardDialog.dismiss();
            }
        });
        // PagerAdapter needs the page added to the container here; destroyItem undoes this with
        // removeView.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null award list gives zero pages instead of a size call on null.
        return awards != null ? awards.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works only because instantiateItem returns the inflated layout itself as the key
        // object.
        return view == o;
    }
}
