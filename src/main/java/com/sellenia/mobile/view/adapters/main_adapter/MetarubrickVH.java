/*
 * Shows a fixed grid of twelve category tiles inside a RecyclerView row and turns a tap on a tile
 * into a search navigation through the router. The constructor binds the grid view and fills
 * metarubricsAlias. fill() then installs a GridAdapter, and building that adapter also assigns the
 * shared list field that both click paths read. A tap looks up the title by position in list and
 * the alias by the same position in metarubricsAlias, so the two sequences must stay
 * index-aligned. bind does nothing and handle only logs.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.components.MetarubrickGridView;

import java.util.ArrayList;
import java.util.List;

public class MetarubrickVH extends RecyclerView.ViewHolder implements IContentViewHolder, AdapterView.OnItemClickListener {
    public static final String TAG = MetarubrickVH.class.getSimpleName();

    @BindView(R.id.metarubrick_gv)
    MetarubrickGridView gridView;

    private IMainRouter mRouter;
    private Context mContext;
    /**
     * Search alias per tile, indexed by grid position: entry 0 belongs to the first tile built in
     * fillItems and entry 11 to the last.
     */
    private ArrayList<String> metarubricsAlias = new ArrayList<>();
    /**
     * Assigned only when a GridAdapter is built, so it stays null until fill() has run;
     * onItemClick and the tile listeners both read titles from it.
     */
    private List<MetarubrickItem> list;



    public MetarubrickVH(View itemView, IMainRouter router) {
        super(itemView);
        mContext = itemView.getContext();
        mRouter = router;
        // Sets gridView from itemView; fill() relies on this having happened.
        ButterKnife.bind(this, itemView);
        // aliases go in the same order as the grid items
        metarubricsAlias.add("restorany");
        metarubricsAlias.add("bary");
        metarubricsAlias.add("kafe");
        metarubricsAlias.add("magaziny");
        metarubricsAlias.add("dostavka-edy");
        metarubricsAlias.add("taksi");
        metarubricsAlias.add("sto");
        metarubricsAlias.add("salony-krasoty");
        metarubricsAlias.add("kliniki");
        metarubricsAlias.add("razvlecheniya");
        metarubricsAlias.add("oteli");
        metarubricsAlias.add("bytovye-uslugi");
    }


    @Override
    public void fill() {
        // Each call builds a fresh adapter, which also reassigns list with new items of the same
        // content.
        gridView.setAdapter(new GridAdapter());

    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {
    }

    @Override
    public void handle() {
        Logger.d(TAG, "handle metarubrickVH");
    }


    class GridAdapter extends BaseAdapter{
        /**
         * The field initializer calls fillItems, so items and the outer list are separate lists
         * holding the same twelve entries in the same order.
         */
        private List<MetarubrickItem> items = new ArrayList<>(fillItems());

        private List<MetarubrickItem> fillItems(){
            list = new ArrayList<>();
            list.add(new MetarubrickItem("Рестораны",  R.drawable.ic_fork, ""));
            list.add(new MetarubrickItem("Бары", R.drawable.ic_bars, ""));
            list.add(new MetarubrickItem("Кафе", R.drawable.ic_cafe, ""));
            list.add(new MetarubrickItem("Магазины", R.drawable.ic_shops, ""));
            list.add(new MetarubrickItem("Доставка еды", R.drawable.ic_delivery, ""));
            list.add(new MetarubrickItem("Такси", R.drawable.ic_taxi, ""));
            list.add(new MetarubrickItem("СТО", R.drawable.ic_cto, ""));
            list.add(new MetarubrickItem("Салоны красоты", R.drawable.ic_bounds, ""));
            list.add(new MetarubrickItem("Клиники", R.drawable.ic_clinic, ""));
            list.add(new MetarubrickItem("Развлечения", R.drawable.ic_entertainment, ""));
            list.add(new MetarubrickItem("Отели", R.drawable.ic_hotels, ""));
            list.add(new MetarubrickItem("Бытовые услуги", R.drawable.ic_services, ""));
            return list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=convertView;
            // Inflates only when there is no view to reuse; with a null parent, the layout params
            // from the item XML's root are not applied.
            if(convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.metarubrick_grid_item, null);
            }
            // A reused view gets this position's title, icon and click handler too. Analytics
            // gets the tile title before navigation.
            view.setOnClickListener((View v) -> {
                AnalyticsHelper.sendSearchMetarubric(mContext, list.get(position).getText());

                RouterData routerData = new RouterData();
                // Worked example: tapping the fifth tile (position 4) gives alias dostavka-edy,
                // the fifth entry, matching the fifth item from fillItems.
                routerData.metarubrickAlias = metarubricsAlias.get(position);
                routerData.searchText = list.get(position).getText();
                // Only this tap path sets type; onItemClick leaves it at its default.
                routerData.type = 1;
                mRouter.navigateSuccessSearch(mContext, routerData);
            });

            TextView tv = view.findViewById(R.id.title_tv);
            tv.setText(items.get(position).getText());
            ImageView imageView = view.findViewById(R.id.imageView2);
            // getImageUrl returns the drawable resource id passed as imageId, which getDrawable
            // resolves to the icon.
            imageView.setImageDrawable(mContext.getResources().getDrawable(items.get(position).getImageUrl()));
            return view;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RouterData routerData = new RouterData();
        routerData.metarubrickAlias = metarubricsAlias.get(position);
        routerData.searchText = list.get(position).getText();
        mRouter.navigateSuccessSearch(mContext, routerData);
    }



    /**
     * Tile data set once in the constructor: title, drawable resource id and a url string.
     * fillItems passes an empty url for every tile.
     */
    private class MetarubrickItem{
        private String text;
        private int imageId;
        private String url;

        MetarubrickItem(String text, int imageId, String url){
            this.text = text;
            this.imageId = imageId;
            this.url = url;
        }


        public String getText() {
            return text;
        }

        public int getImageUrl() {
            return imageId;
        }

        public String getUrl(){
            return url;
        }


    }
}
