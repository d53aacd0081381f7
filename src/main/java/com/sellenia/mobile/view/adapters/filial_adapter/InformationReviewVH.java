/*
 * Shows a one-line summary of a filial's payment options, wifi and average price, and opens the
 * filial's information screen when tapped. The filial is fixed in the constructor. fill() attaches
 * the click listener and writes the summary built by getPaymentText(). bind() and handle() are
 * left empty.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.SelleniaTextView;

import java.util.ArrayList;

public class InformationReviewVH extends RecyclerView.ViewHolder implements
        IContentViewHolder, View.OnClickListener {
    private Context mContext;
    /**
     * Given once in the constructor and used by every fill and click, so one holder always shows
     * the same filial.
     */
    private FilialModel mFilial;
    @BindView(R.id.information_ftv)
    SelleniaTextView paymentTextFTV;
    @BindView(R.id.main_ll)
    LinearLayout mainLL;

    public InformationReviewVH(View itemView, FilialModel filial) {
        super(itemView);
        mContext = itemView.getContext();
        mFilial = filial;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BaseModel object, BaseModel type) {
    }


    @Override
    public void fill() {
        mainLL.setOnClickListener(this);
        paymentTextFTV.setText(getPaymentText());
    }

    @Override
    public void handle() {

    }

    private String getPaymentText() {
        StringBuilder builder = new StringBuilder();
        boolean paymentCard = false;
        boolean paymentCash = false;
        ArrayList<String> words = new ArrayList<>();

        if (mFilial.getPayment_type() != null) {
            for (String method : mFilial.getPayment_type()) {
                // The first card brand found ends the loop, so a card hides cash: both [cash,
                // visa] and [visa, cash] yield only the card text.
                if (method.equals("americanexpress") || method.equals("visa") || method.equals("maestrocard") || method.equals("unioncard") || method.equals("goldcrown")) {
                    words.add(mContext.getString(R.string.payment_card));
                    paymentCard = true;
                    break;
                } else if (method.equals("cash")) {
                    paymentCash = true;
                }
            }
            // Cash is listed only when no card was found. For example, [cash, other] gives the
            // cash text, because unlisted methods add nothing.
            if(!paymentCard && paymentCash)
                words.add(mContext.getString(R.string.payment_cash));
        }

        if (mFilial.isWifi())
            words.add(mContext.getString(R.string.wifi));

        // A price of zero or below adds nothing. A price of 500 gives the avg_price text, a space,
        // 500 and the fixed suffix.
        if (mFilial.getAvg_price() > 0)
            words.add(mContext.getString(R.string.avg_price) + " " + mFilial.getAvg_price() + " р.");


        // Entries are joined with a spaced bullet, so card, wifi and price give "card • wifi •
        // price". A single entry is used as it is, and no entries give an empty string.
        if (words.size() > 1) {
            for (int i = 0; i < words.size(); i ++) {
                builder.append(words.get(i));
                if (i < words.size() - 1)
                    builder.append(" \u2022 ");
            }
        } else if (words.size() > 0) {
            builder.append(words.get(0));
        }

        return builder.toString();
    }

    @Override
    public void onClick(View view) {
        // Only the filial id is handed to the router.
        RouterData data = new RouterData();
        data.id = mFilial.getId();
        Router.getRouter(mContext).navigateToFilialInformation(mContext, data);
    }
}
