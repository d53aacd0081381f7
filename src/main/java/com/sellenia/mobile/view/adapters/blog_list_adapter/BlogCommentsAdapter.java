/*
 * Shows a blog post's like-and-comment header row followed by the post's comments in one
 * RecyclerView list. Adapter position 0 is always the header, bound from the fields set through
 * the setters, and each later position maps to one entry in the comment list. Replies get an
 * "@name, " prefix taken from their parent comment, which is looked up in the comments already
 * loaded. Tapping the like count sends a like request and, on success, updates both the stored
 * fields and the header views.
 */
package com.sellenia.mobile.view.adapters.blog_list_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.helper.RoundedCornersTransformation;
import com.sellenia.mobile.model.blog.Comment;
import com.sellenia.mobile.model.blog.CommentResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reassigned rather than cleared in removeItems, so it is never null.
     */
    private List<Comment> comments = new ArrayList<>();
    private static final String TAG = BlogCommentsAdapter.class.getSimpleName();
    private final Context context;
    /**
     * TITLE_ITEM is both the view type and the adapter position of the header row.
     */
    private static final int TITLE_ITEM = 0;
    private static final int ITEM = 1;
    private View.OnKeyListener answerListener;
    private View.OnKeyListener removeListener;

    /**
     * These header values are read only when position 0 is bound; their setters do not notify, so
     * the caller must trigger a refresh after changing them.
     */
    private int commentCount = 0;
    private int likeCount = 0;
    private boolean isLiked;
    /**
     * Stays 0 until setBlogId is called, and that value is what like sends.
     */
    private int blogId = 0;

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public BlogCommentsAdapter(Context context, View.OnKeyListener answerListener, View.OnKeyListener removeListener) {
        this.answerListener = answerListener;
        this.removeListener = removeListener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout: the header layout for position 0
        // and the comment layout for every other position.
        return viewType == TITLE_ITEM ? new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_buttom_item, parent, false))
                : new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position1) {
        // Shifts past the header, so adapter position 3 reads comments index 2.
        int position = position1 - 1;
        if(position1 == TITLE_ITEM) {
            TitleHolder holder = (TitleHolder) holder1;
            holder.likeCount.setText(String.valueOf(likeCount));
            holder.commentCount.setText(String.valueOf(commentCount));
            holder.commentTitleCount.setText(String.valueOf(commentCount));
            // Holders are recycled, so both branches set the tint and the click listener. A liked
            // header gets no listener, which blocks a second like.
            if (isLiked) {
                holder.likeIcon.setColorFilter(context.getResources().getColor(R.color.color_blue));
                holder.likeCount.setOnClickListener(null);
            }else {
                holder.likeIcon.setColorFilter(null);
                holder.likeCount.setOnClickListener(view -> like(holder));
            }
        }else {
            CommentHolder holder = (CommentHolder) holder1;
            Comment comment = comments.get(position);


            // A comment counts as a business comment only when its id is neither null nor the
            // literal text "null".
            if(comment.getBusiness_account_id() != null && !comment.getBusiness_account_id().equals("null")){
                holder.userName.setText(comment.getBusiness_account().getName());
                holder.crown.setVisibility(View.GONE);
                holder.userRate.setVisibility(View.GONE);
                // No-op listeners replace any user-profile listener left on a recycled holder from
                // an earlier user comment.
                holder.userRate.setOnClickListener(v -> {});
                holder.avatar.setOnClickListener(v -> {});
                holder.userName.setOnClickListener(v -> {});
                Glide.with(context)
                        .load(Util.getImageUrl(comment.getBusiness_account().getImage(), "_100_100"))
                        .bitmapTransform(new RoundedCornersTransformation(context, 25,
                                context.getResources().getDimensionPixelOffset(R.dimen.logo_border_thickness)))
                        .into(holder.avatar);
            }else if(comment.getUser() != null) {
                // This rating text is replaced a few lines below by the formatted reputation
                // string.
                holder.userRate.setText(String.valueOf(comment.getUser().getReputation()));
                holder.userName.setText(UtilFlamper.getFlamperNameComment(comment.getUser().getName()));
                // The user is read again when the click happens, and a missing user sends a rating
                // of -1 instead.
                View.OnClickListener mListenerToUser = view -> {
                    RouterData routerData  = new RouterData();
                    routerData.id = comment.getUser_id();
                    if (comment.getUser() != null) {
                        routerData.userRating = comment.getUser().getReputation();
                        routerData.userName = String.valueOf(comment.getUser().getName());
                    }else {
                        routerData.userRating = -1;
                    }
                    // One listener is shared by the avatar, rating and name, so tapping any of
                    // them opens the same user screen.
                    MainRouter router = new MainRouter();
                    router.navigateToUser(context, routerData);
                };
                holder.avatar.setOnClickListener(mListenerToUser);
                holder.userRate.setOnClickListener(mListenerToUser);
                holder.userName.setOnClickListener(mListenerToUser);

                holder.crown.setVisibility(View.VISIBLE);
                holder.userRate.setVisibility(View.VISIBLE);
                holder.userRate.setText(UtilFlamper.getReputationString(comment.getUser().getReputation()));
                Glide.with(context)
                        .load(Util.getImageUrl(comment.getUser().getImage(), "_100_100"))
                        .into(holder.avatar);
            }
            // Passes null as the second argument, so DateHelper's default formatting is used.
            holder.date.setText(DateHelper.getReadableString(comment.getDate_created(), null));

            // The text goes in as a spannable buffer, so the reply-name colour span stays on it.
            holder.text.setText(fillContent(comment), TextView.BufferType.SPANNABLE);

            // The popup gets this comment and both listeners given to the constructor, so
            // answering and removing are handled outside the adapter.
            holder.more.setOnClickListener(v -> {
                PopupMenuProvider.showCommentBlogMenu(context, v, comment, answerListener, removeListener);
            });
        }
    }

    /**
     * A parent_id of 0 marks a top-level comment, which is shown unchanged. Otherwise the whole
     * loaded list is scanned for the parent, and the last match wins. If the parent is missing,
     * for example because it is not loaded yet, the problem is logged and the plain text is shown.
     */
    private SpannableStringBuilder fillContent(Comment comment) {
        String content = comment.getText();
        SpannableStringBuilder ssb;
        if (comment.getParent_id() != 0) {
            Comment parent = null;
            for (Comment localComment : comments) {
                if (localComment.getId() == comment.getParent_id()) {
                    parent = localComment;
                }
            }
            if (parent == null) {
                Crashlytics.logException(new NullPointerException("parent is null"));
                ssb = new SpannableStringBuilder(content);
            } else {
                // Uses the business name when the parent has a business account and the user's
                // name otherwise. For a user "Ann" and the text "hi", content becomes "@Ann, hi",
                // and the span covers 0..4, which is "@Ann".
                String replayName = "@" +
                        (parent.getBusiness_account() == null ? parent.getUser().getName() : parent.getBusiness_account().getName());
                replayName += ", ";

                content = replayName + comment.getText();
                ssb = new SpannableStringBuilder(content);
                // highlight "@name" without the trailing ", "
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue)), 0, replayName.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ssb = new SpannableStringBuilder(content);
        }
        return ssb;
    }

    /**
     * Without a user token no request is sent, and the auth screen is opened with the blog like
     * context instead. An unsuccessful response changes nothing, and a network failure is only
     * logged.
     */
    private void like(TitleHolder holder) {
            if (AuthHelper.isUserToken(context)) {
                RestFactory.getSelleniaService().addLike(blogId, AuthHelper.getToket()).enqueue(new Callback<CommentResult>() {
                    @Override
                    public void onResponse(Call<CommentResult> call, Response<CommentResult> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // The stored count and liked flag are raised too, so a later rebind
                        // keeps the like.
                        likeCount++;
                        isLiked = true;
                        // Updates the bound holder directly instead of notifying, so the header
                        // row is not rebound.
                        holder.likeCount.setText(String.valueOf(likeCount));
                        holder.likeIcon.setColorFilter(context.getResources().getColor(R.color.color_blue));
                        holder.likeCount.setActivated(false);
                        holder.likeIcon.setActivated(false);
                        // Removing the listener stops repeat likes until a rebind, after which the
                        // isLiked branch in onBindViewHolder keeps it removed.
                        holder.likeCount.setOnClickListener(null);
                    }

                    @Override
                    public void onFailure(Call<CommentResult> call, Throwable t) {
                        t.printStackTrace();
                        Crashlytics.logException(t);
                    }
                });
            }else {
                Router.getRouter(context).navigateToAuth(context, "blog", "like-blog", true);
            }
    }

    @Override
    public int getItemCount() {
            // Adds one for the header, so an empty comment list still shows one row.
            return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == TITLE_ITEM ? TITLE_ITEM : ITEM;
    }

    /**
     * Appends without checking for duplicates. Notifying the whole data set also rebinds the
     * header, so count or like changes set earlier appear at this point.
     */
    public void addItems(List<Comment> commentList) {
        comments.addAll(commentList);
        notifyDataSetChanged();
    }

    /**
     * Leaves the header row in place, since getItemCount then returns 1.
     */
    public void removeItems() {
        comments = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Like the other setters, this does not notify, so the new value appears only when position 0
     * is next bound.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }


    /**
     * Looks up the comment row's views once per inflated row so that binding does not repeat
     * findViewById.
     */
    class CommentHolder extends RecyclerView.ViewHolder {

        private TextView userName;
        private TextView date;
        private TextView text;
        private TextView userRate;
        private ImageView avatar;
        private View more;
        private View crown;

        public CommentHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.user_name_ftv);
            date = (TextView) itemView.findViewById(R.id.date_ftv);
            text = (TextView) itemView.findViewById(R.id.content_ft);
            userRate = (TextView) itemView.findViewById(R.id.user_rating_ftv);
            avatar = (ImageView) itemView.findViewById(R.id.avatar_civ);
            more = itemView.findViewById(R.id.menu_ib);
            crown = itemView.findViewById(R.id.crown_iv);
        }
    }
    
    /**
     * Looks up the header row's views once. Its likeCount and likeIcon fields are also changed
     * directly by like after a successful request.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView likeCount;
        private TextView commentCount;
        private TextView commentTitleCount;
        private ImageView likeIcon;
        private ImageView commentIcon;
        private View crown;


        public TitleHolder(View itemView) {
            super(itemView);
            likeCount = (TextView) itemView.findViewById(R.id.like_count);
            likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
            commentCount = (TextView) itemView.findViewById(R.id.comment_count);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment_icon);
            commentTitleCount = (TextView) itemView.findViewById(R.id.comment_title_count);
            crown = itemView.findViewById(R.id.crown_iv);

        }
    }
}
