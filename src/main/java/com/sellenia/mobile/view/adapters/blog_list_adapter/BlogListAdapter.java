/*
 * Feeds a RecyclerView with a subscription panel at adapter position 0, followed by one row per
 * Blog, so a row's adapter position is always its list index plus one. Binding fills each row from
 * its Blog and wires taps either to navigation through Router or to the subscribe and like
 * requests sent through RestFactory. The flag isBlogSubscribed is shared by the panel binding, the
 * switch handler and its callbacks, and setChacked redraws the panel from it. The list grows
 * through addItems and is emptied through removeItems, and each is followed by a full data-set
 * refresh.
 */
package com.sellenia.mobile.view.adapters.blog_list_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.model.blog.Blog;
import com.sellenia.mobile.model.blog.BlogResult;
import com.sellenia.mobile.model.blog.CommentResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.components.SelleniaTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one mutable list of blogs plus the subscription flag; handlers that change data or rows
 * call the notify methods so that RecyclerView rebinds the affected rows.
 */
public class BlogListAdapter extends RecyclerView.Adapter<BlogListAdapter.ViewHolder> {
    private static final String TAG = BlogListAdapter.class.getSimpleName();

    /**
     * View types returned by getItemViewType: FIRST_PANEL only for position 0 and ITEM for every
     * other position; onCreateViewHolder picks the layout from them.
     */
    private static final int FIRST_PANEL = 0;
    private static final int ITEM = 1;
    private final Context context;

    /**
     * Starts from the constructor value and is changed only by a successful subscription or
     * unsubscription response, so a failed request leaves it as it was.
     */
    private boolean isBlogSubscribed;
    /**
     * Blogs in display order; index i is shown at adapter position i + 1.
     */
    private List<Blog> blogList = new ArrayList<>();

    public BlogListAdapter(Context context, boolean isBlogSubscribed) {
        this.isBlogSubscribed = isBlogSubscribed;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == FIRST_PANEL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_subscribe, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_list, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Turns the adapter position into a blog index: 0 becomes -1 for the panel, and position 3
        // becomes index 2.
        position--;

        if (position == -1) {
            // The panel is redrawn from isBlogSubscribed on every bind, so a rebind resets a
            // switch to the stored state.
            setChacked(holder.switcher, holder.subscriptionText);
            // A SwitchCompat flips its checked state before its click listener runs, so subscribe
            // reads the state the user just asked for.
            holder.switcher.setOnClickListener(view -> subscribe(holder.switcher, holder.subscriptionText));
        } else if (position >= 0 && position < blogList.size()) {

            // The handlers below read blogList at this index when they are tapped, not when the
            // row is bound.
            final int finalPosition = position;
            holder.title.setText(blogList.get(finalPosition).getTitle());
            holder.text.setText(blogList.get(finalPosition).getLead());
            holder.commentCount.setText(String.valueOf(blogList.get(finalPosition).getComments_count()));
            holder.likeCount.setText(String.valueOf(blogList.get(finalPosition).getLikes_score()));
            holder.date.setText(DateHelper.getReadableString(blogList.get(finalPosition).getPublicate_date(), null));
            // A tap on the row opens the blog with false as the last argument; the comment icon
            // and the comment count open it with true.
            holder.main.setOnClickListener(view -> {
                Router.getRouter(context).navigateToBlog(context, String.valueOf(blogList.get(finalPosition).getId()), false);
            });
            holder.commentIcon.setOnClickListener(view -> {
                Router.getRouter(context).navigateToBlog(context, String.valueOf(blogList.get(finalPosition).getId()), true);
            });
            holder.commentCount.setOnClickListener(view -> {
                Router.getRouter(context).navigateToBlog(context, String.valueOf(blogList.get(finalPosition).getId()), true);
            });

            holder.likeIcon.setSelected(true);

            // A liked blog is tinted blue and its like views take no taps. A blog that is unliked,
            // or has no additional data, loses the tint and gets both views wired to like. Both
            // branches set every listener because holders are reused between rows.
            if (blogList.get(finalPosition).getAdditional_data() != null && blogList.get(finalPosition).getAdditional_data().is_liked()) {
                holder.likeIcon.setColorFilter(context.getResources().getColor(R.color.color_blue));
                holder.likeIcon.setOnClickListener(null);
                holder.likeCount.setOnClickListener(null);
            } else {
                holder.likeIcon.setColorFilter(null);
                holder.likeIcon.setOnClickListener(view -> {
                    like(holder, finalPosition);
                });
                holder.likeCount.setOnClickListener(view -> {
                    like(holder, finalPosition);
                });
            }

            // Glide loads into the reused ImageView and replaces the image the holder showed for
            // its previous row.
            Glide.with(context)
                    .load(blogList.get(finalPosition).getImage())
                    .into(holder.image);
        }

    }

    /**
     * Sends the request that matches the switch's new state: checked subscribes and unchecked
     * unsubscribes, both for SessionCache.searchProjectID with the user's token. The switch has
     * already moved, so each error path toggles it back. Only a successful response updates
     * isBlogSubscribed, shows a success toast and relabels the panel.
     */
    private void subscribe(SwitchCompat switcher, TextView subscriptionText) {
        if (AuthHelper.isUserToken(context)) {
            if (switcher.isChecked()) {
                RestFactory.getSelleniaService().blogSubscription(SessionCache.searchProjectID, AuthHelper.getToket()).enqueue(new Callback<BlogResult>() {
                    @Override
                    public void onResponse(Call<BlogResult> call, Response<BlogResult> response) {
                        if (!response.isSuccessful()) {
                            switcher.toggle();
                            Toast.makeText(context, context.getResources().getString(R.string.blog_error), Toast.LENGTH_LONG).show();
                            return;
                        }
                        isBlogSubscribed = true;
                        Toast.makeText(context, context.getResources().getString(R.string.blog_subscription_success), Toast.LENGTH_LONG).show();
                        subscriptionText.setText(context.getResources().getString(R.string.blog_switcher_on));
                    }

                    @Override
                    public void onFailure(Call<BlogResult> call, Throwable t) {
                        switcher.toggle();
                        Toast.makeText(context, context.getResources().getString(R.string.blog_error), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                RestFactory.getSelleniaService().blogUnsubscription(SessionCache.searchProjectID, AuthHelper.getToket()).enqueue(new Callback<BlogResult>() {
                    @Override
                    public void onResponse(Call<BlogResult> call, Response<BlogResult> response) {
                        if (!response.isSuccessful()) {
                            switcher.toggle();
                            Toast.makeText(context, context.getResources().getString(R.string.blog_error), Toast.LENGTH_LONG).show();
                            return;
                        }
                        isBlogSubscribed = false;
                        Toast.makeText(context, context.getResources().getString(R.string.blog_unsubscription_success), Toast.LENGTH_LONG).show();
                        subscriptionText.setText(context.getResources().getString(R.string.blog_switcher_off));
                    }

                    @Override
                    public void onFailure(Call<BlogResult> call, Throwable t) {
                        switcher.toggle();
                        Toast.makeText(context, context.getResources().getString(R.string.blog_error), Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            // Without a token, the switch goes back to the stored state before the user is sent to
            // sign in, so the panel shows no subscription that did not happen.
            setChacked(switcher, subscriptionText);
            Router.getRouter(context).navigateToAuth(context, "blog", "blog-subscribe", true);
        }

    }

    /**
     * Switch position and label both follow isBlogSubscribed, which is set in the
     * constructor and after a successful subscription change.
     */
    private void setChacked(SwitchCompat switchCompat, TextView subscriptionText) {
        if (isBlogSubscribed) {
            switchCompat.setChecked(true);
            subscriptionText.setText(context.getResources().getString(R.string.blog_switcher_on));
        }
        else {
            switchCompat.setChecked(false);
            subscriptionText.setText(context.getResources().getString(R.string.blog_switcher_off));
        }
    }

    /**
     * Sends a like when a token exists; otherwise it routes to sign-in and leaves the row
     * untouched.
     */
    private void like(ViewHolder holder, int finalPosition) {
        if (AuthHelper.isUserToken(context)) {
            // The request uses the id of the blog at this index when the like is tapped. The row
            // takes no second tap while it is pending; a rebind after a failure gives it back.
            Blog blog = blogList.get(finalPosition);
            holder.likeIcon.setOnClickListener(null);
            holder.likeCount.setOnClickListener(null);
            RestFactory.getSelleniaService().addLike(blog.getId(), AuthHelper.getToket()).enqueue(new Callback<CommentResult>() {
                @Override
                public void onResponse(Call<CommentResult> call, Response<CommentResult> response) {
                    if (!response.isSuccessful()) {
                        // A rejected response rebinds the row at index plus one; is_liked is still
                        // false or absent there, so the bind wires the like listeners again.
                        notifyItemChanged(finalPosition + 1);
                        return;
                    }
                    // The Blog takes the like too, so a later rebind keeps it; for example, a
                    // stored 41 becomes 42 and is shown. A holder that now shows another row is
                    // left alone.
                    blog.setLikes_score(blog.getLikes_score() + 1);
                    if (blog.getAdditional_data() != null)
                        blog.getAdditional_data().setIs_liked(true);
                    if (holder.getAdapterPosition() != finalPosition + 1)
                        return;
                    holder.likeCount.setText(String.valueOf(blog.getLikes_score()));
                    holder.likeIcon.setColorFilter(context.getResources().getColor(R.color.color_blue));
                    holder.likeCount.setActivated(false);
                    holder.likeIcon.setActivated(false);
                }

                @Override
                public void onFailure(Call<CommentResult> call, Throwable t) {
                    // A failed like changes nothing on screen but the row's rebind; the error is
                    // printed and logged.
                    t.printStackTrace();
                    Crashlytics.logException(t);
                    notifyItemChanged(finalPosition + 1);
                }
            });
        } else {
            Router.getRouter(context).navigateToAuth(context, "blog", "like-blog", true);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the panel, so an empty list gives a count of 1 and the panel still
        // shows.
        return blogList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? FIRST_PANEL : ITEM;
    }

    /**
     * One holder type serves both layouts. Lookups are by id, so fields missing from the inflated
     * layout stay null, and only the bind branch that matches the row touches its own fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView date;
        private TextView text;
        private SelleniaTextView likeCount;
        private SelleniaTextView commentCount;
        private View commentIcon;
        private ImageView image;
        private ImageView likeIcon;
        private View main;
        private SwitchCompat switcher;
        private TextView subscriptionText;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            date = (TextView) itemView.findViewById(R.id.date);
            text = (TextView) itemView.findViewById(R.id.text);
            likeCount = (SelleniaTextView) itemView.findViewById(R.id.like_count);
            commentCount = (SelleniaTextView) itemView.findViewById(R.id.comment_count);

            commentIcon = itemView.findViewById(R.id.comment_icon);
            image = (ImageView) itemView.findViewById(R.id.image);

            likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
            main = itemView.findViewById(R.id.main_cl);
            switcher = (SwitchCompat) itemView.findViewById(R.id.switchCompat);
            subscriptionText = (TextView) itemView.findViewById(R.id.blog_subscription_text);
        }
    }

    /**
     * Appends after the current blogs, so batches show in the order they were added; the full
     * refresh rebinds the panel too.
     */
    public void addItems(List<Blog> searchList) {
        blogList.addAll(searchList);
        notifyDataSetChanged();
    }

    public void removeItems() {
        // Replaces the list rather than clearing it, so a pending like callback still updates its
        // own Blog object; the count drops to 1 and only the panel is left.
        blogList = new ArrayList<>();
        notifyDataSetChanged();
    }
}
