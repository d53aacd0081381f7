/*
 * A contact row with an icon, a main text and an optional description, inflated from
 * phone_view_layout. setContent and setPhoneDescr fill the two texts, and hideDescr collapses the
 * description. setListener makes the main frame clickable, and setLogo picks the icon from a type
 * string.
 */
package com.sellenia.mobile.view.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;

/**
 * layout с иконкой, основным текстом и дополнительным описанием
 */
public class PhonesContactsView extends FrameLayout{
    private SelleniaTextView phoneNumFTV;
    private SelleniaTextView phoneDescrFTV;
    private Context mContext;

    private int PHONE = R.drawable.ic_contacts_phone;
    private int WEBSITE = R.drawable.ic_contacts_web;
    private int VKONTAKTE = R.drawable.ic_contacts_vk;
    private int FACEBOOK = R.drawable.ic_contacts_fb;
    private int TWITTER = R.drawable.ic_contacts_twitter;
    private int INSTAGRAM = R.drawable.ic_contacts_instagram;
    private int EMAIL = R.drawable.ic_contacts_mail;
    private int SKYPE = R.drawable.ic_contacts_skype;

    /**
     * Only this constructor inflates the layout, and it skips that step in the layout editor;
     * views built through the attribute constructors keep null text views.
     */
    public PhonesContactsView(Context context) {
        super(context);
        mContext = context;
        if(!isInEditMode()) {
            init();
        }
    }

    public PhonesContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PhonesContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        inflate(mContext, R.layout.phone_view_layout, this);
        phoneNumFTV = (SelleniaTextView) findViewById(R.id.phone_content_ftv);
        phoneDescrFTV = (SelleniaTextView) findViewById(R.id.descr_ftv);
    }

    public void setContent(String number) {
            phoneNumFTV.setText(number);
    }

    public void setPhoneDescr(String descr) {
        phoneDescrFTV.setText(descr);
    }

    public void setListener(View.OnClickListener listener) {
        findViewById(R.id.main_fl).setOnClickListener(listener);
    }

    /**
     * true uses GONE rather than INVISIBLE, so the description takes no space in the layout.
     */
    public void hideDescr(boolean isHide) {
        phoneDescrFTV.setVisibility(isHide? GONE : VISIBLE);
    }

    /**
     * type must not be null, since a switch on a String throws NullPointerException for null.
     */
    public void setLogo(String type) {
        int drawable = 0;
        // Only the five listed types set an icon; any other string leaves drawable at 0.
        switch (type) {
            case "website": {
                drawable = WEBSITE;
                break;
            }
            case "vkontakte": {
                drawable = VKONTAKTE;
                break;
            }
            case "twitter": {
                drawable = TWITTER;
                break;
            }
            case "facebook": {
                drawable = FACEBOOK;
                break;
            }
            case "instagram": {
                drawable = INSTAGRAM;
                break;
            }
        }
        // The chosen drawable is passed to Glide as the placeholder shown in phone_icon_iv.
        Glide.with(mContext).load("")
                        .placeholder(drawable)
                        .into((ImageView) findViewById(R.id.phone_icon_iv));
    }
}
