/*
 * Shows one filial as a search result card and opens that filial's screen when tapped. bind stores
 * the FilialModel, and fill then writes every view from it: name, category, coloured rating,
 * review count, address, nearest station, a review notice, distance, opening status and cover
 * photo. Each optional element is set to shown or hidden on every fill, so a recycled holder
 * carries nothing over from the filial it showed before. onClick reads the bound filial's id, so a
 * holder must be bound before it can be clicked.
 */
package com.sellenia.mobile.view.adapters.search_adapter;

import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.WorkHours;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.helper.ScheduleHelper;
import com.sellenia.mobile.helper.TextHelper;
import com.sellenia.mobile.mapper.FilialDataMapper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.PhotoLoaderView;

public class SearchFilialsVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener, PhotoLoaderView.LoadPhoto {

    private final static String TAG = SearchFilialsVH.class.getSimpleName();

    private FilialModel mFilial;

    private PostUseCase mPostUseCase;

    @BindView(R.id.rating_ftv)
    SelleniaTextView ratingFTV;
    @BindView(R.id.count_reviews_ftv)
    SelleniaTextView countReviews;
    @BindView(R.id.name_filial_ftv)
    SelleniaTextView name;
    @BindView(R.id.category_filial_ftv)
    SelleniaTextView category;
    @BindView(R.id.address_filial_ftv)
    SelleniaTextView address;
    @BindView(R.id.photo_background_iv)
    ImageView photoHeaderIV;
    @BindView(R.id.schedule_filial_ftv)
    SelleniaTextView scheduleFTV;

    @BindView(R.id.metro_filial_ftv)
    SelleniaTextView metroNameFTV;
    @BindView(R.id.metro_distance_ftv)
    SelleniaTextView metroDistanceFTV;

    @BindView(R.id.notify_layout)
    View notifyLayout;
    @BindView(R.id.notify_text)
    SelleniaTextView notifyText;

    @BindView(R.id.distance_iv)
    ImageView distanceIV;
    @BindView(R.id.distance_ftv)
    SelleniaTextView distanceFTV;


    private boolean isFilialList;
    private boolean isMainPage;
    private Context mContext;

    public SearchFilialsVH(View itemView, boolean isMainPage, boolean isFilialList) {
        super(itemView);
        mContext = itemView.getContext();
        this.isMainPage = isMainPage;
        this.isFilialList = isFilialList;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * Requires bind to have stored a filial, because mFilial is dereferenced at once. Each plural
     * resource gets the count twice: once to pick the plural form and once as the format argument.
     * For example, a count of 3 selects the form for three and prints 3.
     */
    @Override
    public void fill() {
        int revCount = mFilial.getReviews_count();
        String reviewText = mContext.getResources()
                .getQuantityString(R.plurals.review_text_plural, revCount, revCount);

        String addressStr = Util.handleAddress(mFilial);
        // A zero rating is shown as the literal "0"; any other value goes through String.valueOf.
        String ratingData = mFilial.getRating_decimal() == 0 ? "0" : String.valueOf(mFilial.getRating_decimal());
        fillDistanceViews();
        name.setText(mFilial.getName_primary());

        // The category line is set to GONE when the combined extension and description text is
        // empty, so the card reserves no space for it.
        String categoryName = TextHelper.getNameDescription(mFilial.getName_extension(), mFilial.getName_description());
        if (!TextUtils.isEmpty(categoryName)) {
            category.setText(categoryName);
            category.setVisibility(View.VISIBLE);
        } else {
            category.setText("");
            category.setVisibility(View.GONE);
        }

        ratingFTV.setText(ratingData);

        Util.setColorRating(mContext, ratingFTV, mFilial.getRating_decimal(), true);


        address.setText(addressStr);
        countReviews.setText(reviewText);
        // Only the first nearest station is shown, with its distance plus a unit suffix. A null or
        // empty station list hides both metro views.
        if (mFilial.getNearest_stations() != null && mFilial.getNearest_stations().size() > 0) {
            String measurement = String.valueOf(mFilial.getNearest_stations().get(0).distance) + " м";
            metroNameFTV.setVisibility(View.VISIBLE);
            metroDistanceFTV.setVisibility(View.VISIBLE);
            metroNameFTV.setText(mFilial.getNearest_stations().get(0).name);
            metroDistanceFTV.setText(measurement);
        } else {
            metroNameFTV.setVisibility(View.GONE);
            metroDistanceFTV.setVisibility(View.GONE);
        }

        // The user's own reviews take precedence: when that count is non-zero, the followings
        // count is never read. The notice is hidden only when both counts are zero.
        if (mFilial.getMy_reviews_count() != 0) {
            notifyLayout.setVisibility(View.VISIBLE);
            notifyText.setText(mContext.getText(R.string.notify_self));
        } else {
            if (mFilial.getFollowings_reviews_count() != 0) {
                notifyLayout.setVisibility(View.VISIBLE);
                int followingsReviewsCount = mFilial.getFollowings_reviews_count();
                String followingsNotice = mContext.getResources()
                        .getQuantityString(R.plurals.notify_friend, followingsReviewsCount, followingsReviewsCount);
                notifyText.setText(followingsNotice);
            } else {
                notifyLayout.setVisibility(View.GONE);
            }
        }
        fillSchedule();
        fillPhoto();
    }

    /**
     * Only whether the ScheduleHelper status text is empty matters here. Non-empty text picks the
     * open icon and open label, empty text picks the closed ones, and the text itself is never
     * displayed.
     */
    private void fillSchedule() {
        WorkHours workHours = FilialDataMapper.getInstance().getWorkHoursDB(mFilial.getWork_hours(), mFilial.getId());
        String openText = ScheduleHelper.getItemWorkHoursStatus(workHours, mFilial.getProject_id());
        int iconRes = R.drawable.ic_schedule;
        if (openText.length() > 0) iconRes = R.drawable.ic_schedule_open;
        scheduleFTV.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(iconRes), null, null, null);
        String openTextStr = openText.length() > 0 ? mContext.getResources().getString(R.string.search_schedule_open) : mContext.getResources().getString(R.string.search_schedule_closed);
        scheduleFTV.setText(openTextStr);
    }

    /**
     * Loads the _320 variant of the cover URL, centre-cropped, under a colour filter. With no
     * cover, the image is hidden and the filter cleared, so a recycled holder drops the earlier
     * tint.
     */
    private void fillPhoto() {
        String url = Util.getFilialCover(mFilial);
        if (!TextUtils.isEmpty(url)) {
            photoHeaderIV.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(Util.getImageUrl(url, "_320"))
                    .centerCrop()
                    .into(photoHeaderIV);
            photoHeaderIV.setColorFilter(mContext.getResources().getColor(R.color.color_firm_filter));
        } else {
            photoHeaderIV.setVisibility(View.GONE);
            photoHeaderIV.setColorFilter(null);
        }
    }

    @Override
    public void handle() {

    }

    @Override
    public void bind(BaseModel item, BaseModel header) {
        // A non-FilialModel item is only logged and mFilial keeps its previous value, so the next
        // fill draws the previously bound filial.
        if (!(item instanceof FilialModel)) {
            Logger.e(TAG, "item isn't FilialModel type");
            return;
        }
        this.mFilial = (FilialModel) item;
    }

    private void fillDistanceViews() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Distance appears only when all four tests pass: the device has GPS, the filial has a
        // non-empty address, the cached location is not -1 at both indexes, and the GPS provider
        // is enabled. For example, a cached {-1, -1} hides it, while {-1, 5} passes the location
        // test.
        if (Util.hasGPS(mContext) && mFilial != null && mFilial.getAddress() != null && !mFilial.getAddress().equals("") &&
                (SessionCache.location[0] != -1 || SessionCache.location[1] != -1) &&
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            distanceFTV.setVisibility(View.VISIBLE);
            distanceIV.setVisibility(View.VISIBLE);
            // The cached location is passed as index 1 first and index 0 second, after the
            // filial's lat and lon.
            String distanceStr = Util.getDistance(mContext, mFilial.getLat(), mFilial.getLon(), SessionCache.location[1], SessionCache.location[0]);
            distanceFTV.setText(distanceStr);
        } else {
            distanceFTV.setVisibility(View.GONE);
            distanceIV.setVisibility(View.GONE);
        }
    }

    /**
     * Navigation carries only the filial id, and the router is looked up from the holder's context
     * on each click.
     */
    @Override
    public void onClick(View view) {
        RouterData data = new RouterData();
        data.id = mFilial.getId();
        IMainRouter router = Router.getRouter(mContext);
        router.navigateToFilial(mContext, data);
    }

    @Override
    public void onLoadPhoto() {

    }
}
