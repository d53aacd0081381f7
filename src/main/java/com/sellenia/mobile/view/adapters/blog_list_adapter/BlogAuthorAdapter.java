/*
 * Shows blog authors by name. An author linked to a user with a non-empty id gets a blue,
 * clickable name that navigates through MainRouter to that user, passing the user's id, name and
 * reputation. Other authors get a black name with no click handler. addItems replaces the shown
 * authors and refreshes the list, and removeItems swaps in a new empty list.
 */
package com.sellenia.mobile.view.adapters.blog_list_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.model.blog.Author;
import com.sellenia.mobile.router.MainRouter;

import java.util.ArrayList;
import java.util.List;

public class BlogAuthorAdapter extends RecyclerView.Adapter<BlogAuthorAdapter.AuthorHolder> {
    private static final String TAG = BlogAuthorAdapter.class.getSimpleName();
    private List<Author> authors = new ArrayList<>();
    private final Context context;

    public BlogAuthorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AuthorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuthorHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.author_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AuthorHolder holder, int position) {
        final Author author = authors.get(position);
        holder.userName.setText(author.getName());

        // Both branches set the listener and the text color because rows are recycled. Without the
        // else branch, a reused row could keep an earlier author's link and blue text.
        if (author.getUser() != null && !TextUtils.isEmpty(author.getUser().getId())) {
            final RouterData routerData = new RouterData();
            routerData.userRating = author.getUser().getReputation();
            // String.valueOf turns a null name into the text "null" instead of leaving the field
            // null.
            routerData.userName = String.valueOf(author.getUser().getName());
            routerData.id = author.getUser().getId();
            holder.userName.setOnClickListener(view -> new MainRouter().navigateToUser(context, routerData));
            holder.userName.setTextColor(context.getResources().getColor(R.color.color_blue));
        }else {
            holder.userName.setOnClickListener(null);
            holder.userName.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    public void addItems(List<Author> authors) {
        // Clearing and then copying leaves the adapter with its own list, so later changes to the
        // caller's list show only after another addItems.
        this.authors.clear();
        this.authors.addAll(authors);
        notifyDataSetChanged();
    }

    public void removeItems() {
        authors = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Looks up the name view once when the holder is created, so each bind only sets text, color
     * and listener.
     */
    class AuthorHolder extends RecyclerView.ViewHolder {
        private TextView userName;

        public AuthorHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.user_name);
        }
    }
}
