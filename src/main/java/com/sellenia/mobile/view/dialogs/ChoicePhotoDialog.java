/*
 * Shows the device's images, excluding GIFs and newest first, in a full-screen three-column grid
 * so the user can pick photos and send their paths back to the parent OverviewFragment. onAttach
 * takes the parent's presenter and seeds mCheckedPhotos from it. onCreateDialog binds the views,
 * and configureView builds the adapter and registers this dialog as its selection observer. The
 * MediaStore loader then fills the adapter's cursor, and each selection change adds or removes a
 * path and updates the adapter's count. The load button passes the list to the parent's
 * onActivityResult; closing or dismissing hands the action bar back to the parent's toolbar.
 */
package com.sellenia.mobile.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.IPhotosDialog;
import com.sellenia.mobile.helper.SelectionObserver;
import com.sellenia.mobile.util.ItemDecorationAlbumColumns;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.adapters.IChangeStatePhoto;
import com.sellenia.mobile.view.adapters.PhotoDialogAdapter;
import com.sellenia.mobile.view.fragments.OverviewFragment;

import java.util.ArrayList;

public class ChoicePhotoDialog extends DialogFragment implements SelectionObserver, LoaderManager.LoaderCallbacks<Cursor>, IChangeStatePhoto {
    private static final String KEY_PHOTOS = "photos";
    private static final String IS_ONE_PHOTO_KEY = "is_one_photo_key";
    /**
     * Read from the arguments in onCreate; configureView passes the adapter a limit of 1 when this
     * is true and 10 otherwise.
     */
    private boolean isOnePhoto = false;


    public static final String TAG = ChoicePhotoDialog.class.getSimpleName();
    /**
     * Request code handed to the parent's onActivityResult together with the chosen paths, which
     * go in an extra keyed by TAG.
     */
    public static final int REQUEST_TAG = 11;

    @BindView(R.id.photo_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_btn)
    FloatingActionButton mLoadButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The parent OverviewFragment's presenter, which is both the seed for mCheckedPhotos and the
     * source for getPhotos.
     */
    private IPhotosDialog mPhotosData;
    private RecyclerView.LayoutManager mLayoutManager;
    private PhotoDialogAdapter mAdapter;

    private Context mContext;
    /**
     * Paths currently chosen in the dialog; addPathPhoto adds no duplicates, and this list is what
     * the load button sends.
     */
    private ArrayList<String> mCheckedPhotos;

    /**
     * The flag goes into the fragment arguments rather than a field, so it is still there when the
     * system re-creates the fragment.
     */
    public static ChoicePhotoDialog newInstance(boolean isOnePhoto) {
        ChoicePhotoDialog fragment = new ChoicePhotoDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean(IS_ONE_PHOTO_KEY, isOnePhoto);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires this dialog to be shown as a child of an OverviewFragment; any other
        // parent throws ClassCastException.
        mPhotosData = ((OverviewFragment) getParentFragment()).getPresenter();
        updateCheckedPhotos();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getLoaderManager().initLoader(0, null, this);
        isOnePhoto = getArguments().getBoolean(IS_ONE_PHOTO_KEY);
        Logger.d(TAG, "isOnePhoto " + isOnePhoto);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AnalyticsHelper.screenImagePicker(mContext);
        // Inflated with a null root because the AlertDialog supplies the window; ButterKnife.bind
        // must run before configureView, which uses the bound fields.
        View view = getActivity().getLayoutInflater().inflate(R.layout.add_photo_dialog_layout, null);
        ButterKnife.bind(this, view);

        configureView();
        // Same id as in onCreate, so LoaderManager reuses the existing loader; now that
        // configureView has made the adapter, onLoadFinished can swap the cursor into it.
        getLoaderManager().initLoader(0, null, this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        Dialog dialog = builder.create();
        // A white background and MATCH_PARENT in both directions make the dialog cover the whole
        // screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Creates the list on the first call and later refills it in place, so the list object given
     * to the adapter stays the same; it does nothing if there is no presenter.
     */
    private void updateCheckedPhotos() {
        if (mPhotosData != null) {
            if (mCheckedPhotos == null) mCheckedPhotos = new ArrayList<>(mPhotosData.getPhotosPath());
            else {
                mCheckedPhotos.clear();
                mCheckedPhotos.addAll(mPhotosData.getPhotosPath());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeds from the presenter only when no selection exists yet, so picks made in the dialog
        // but not yet sent are kept.
        if (mCheckedPhotos == null) updateCheckedPhotos();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Logger.d(TAG, "onCancel()");
        // Cancelling (back press or outside tap) stops selection callbacks to this dialog and
        // turns off selectable mode in the adapter.
        mAdapter.getSelectionHelper().unregisterSelectionObserver(this);
        mAdapter.getSelectionHelper().setSelectable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // configureView made the picker's toolbar the activity's action bar. The writing screen's
        // toolbar takes that place again, with its title, menu and close button.
        OverviewFragment overview = (OverviewFragment) getParentFragment();
        overview.getPresenter().prepareActionBar(overview.getToolbar());
    }

    private void configureView() {
        // If onAttach found no presenter the list is still null; starting empty gives the adapter
        // and setCount a real list.
        if (mCheckedPhotos == null)
            mCheckedPhotos = new ArrayList<>();
        // Passes the list in an Intent under TAG straight to the parent fragment's
        // onActivityResult with REQUEST_TAG and RESULT_OK, then stops observing and closes.
        mLoadButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra(TAG, mCheckedPhotos);
            getParentFragment().onActivityResult(REQUEST_TAG, Activity.RESULT_OK, intent);
            mAdapter.getSelectionHelper().unregisterSelectionObserver(this);
            dismiss();
        });

        mToolbar.setTitle("");
        mToolbar.setTitleTextColor(getContext().getResources().getColor(R.color.text_color_white));
        mToolbar.setNavigationIcon(R.drawable.ic_close);

        ((OverviewActivity) getContext()).setSupportActionBar(mToolbar);
        // The close icon dismisses without sending anything.
        mToolbar.setNavigationOnClickListener(view -> dismiss());

        mRecyclerView.setHasFixedSize(true);
        // Three columns, matching the column count given to ItemDecorationAlbumColumns below.
        mLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The cursor is null until the loader delivers; the fourth argument is the selection
        // limit, 1 or 10.
        mAdapter = new PhotoDialogAdapter(mContext, null, this, isOnePhoto?1:10, mCheckedPhotos);
        mAdapter.getSelectionHelper().registerSelectionObserver(this);
        mAdapter.setCheckedPhotos(mCheckedPhotos);

        mRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(getResources().getDimensionPixelSize(R.dimen.photo_divider), 3));
        mRecyclerView.setAdapter(mAdapter);
        // Seeds the count with the preselected paths, e.g. 3 paths from the presenter give 3;
        // onSelectedChanged keeps it equal to the list size after that.
        mAdapter.getSelectionHelper().setCount(mCheckedPhotos.size());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the send action while the picker's toolbar is the action bar; the null check
        // covers menus that lack that item.
        MenuItem sendItem = menu.findItem(R.id.send);
        if (sendItem != null) {
            sendItem.setVisible(false);
        }
    }

    @Override
    public void onSelectableChanged(boolean selected) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, boolean selected) {
        // The cast holds because the holders come from PhotoDialogAdapter.
        PhotoDialogAdapter.ViewHolder viewHolder = (PhotoDialogAdapter.ViewHolder) holder;
        viewHolder.setSelectedChecker(selected);
        String photo = viewHolder.getPhotoPath();
        // Adding and removing skip repeats, so selecting or deselecting the same path twice leaves
        // the list and the count unchanged.
        if (selected) addPathPhoto(photo);
        else removePathPhoto(photo);
        mAdapter.getSelectionHelper().setCount(mCheckedPhotos.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection "mime_type <> ?", with the GIF MIME type from MimeTypeMap as its argument,
        // leaves GIFs out; the null projection returns all columns, and DATE_ADDED DESC puts the
        // newest first.
        String selectionMimeType = MediaStore.Images.Media.MIME_TYPE + "<>?";
        String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif");
        String[] selectionArgsWhioutGif = new String[]{mimeType};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String sort = MediaStore.Images.Media.DATE_ADDED + " DESC";
        CursorLoader thumbCursorLoader = new CursorLoader(getContext(), uri, null, selectionMimeType, selectionArgsWhioutGif, sort);
        return thumbCursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Hands each new cursor to the adapter; onLoaderReset does nothing.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    @Override
    public ArrayList<String> getPhotos() {
        // Returns the presenter's paths, not the selection made in the dialog; the cast requires
        // the presenter to return an ArrayList.
        return (ArrayList<String>) mPhotosData.getPhotosPath();
    }

    @Override
    public void addPathPhoto(String pathPhoto) {
        if (!isPathChecked(pathPhoto))
            mCheckedPhotos.add(pathPhoto);
    }

    @Override
    public void removePathPhoto(String pathPhoto) {
        if (isPathChecked(pathPhoto))
            mCheckedPhotos.remove(pathPhoto);
    }

    /**
     * A linear scan with equals, giving the same answer as mCheckedPhotos.contains for non-null
     * entries.
     */
    private boolean isPathChecked(String pathPhoto) {
        boolean isChecked = false;
        for (String path : mCheckedPhotos) {
            if (path.equals(pathPhoto)) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }
}
