/*
 * Drives a form where the user submits either a complaint or a correction about an entity, posts
 * it to the server and reacts to the reply. viewCreated must run first, because it binds the
 * fragment that every later method reads; it also sets the toolbar title and input hint, with type
 * 2 getting its own wording. init must supply the PostUseCase before sendAbuse or destroy is
 * called. sendAbuse builds a RequestData from the entity ID and the typed text and runs it with a
 * PostSubscriber. That subscriber shows a toast and navigates back on success, and routes errors
 * to AuthHelper and a snackbar.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.WrongInfoFragment;

import javax.inject.Inject;

public class WrongInfoPresenter implements IPresenter {
    private static final String TAG = WrongInfoPresenter.class.getSimpleName();
    /**
     * Bound in viewCreated and set to null in destroy; every method that reads it needs
     * viewCreated to have run first.
     */
    private WrongInfoFragment mFragment;
    /**
     * Supplied through init, not the injected constructor, so sendAbuse and destroy depend on init
     * having been called.
     */
    private PostUseCase       mPostUseCase;

    @Inject
    public WrongInfoPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated( Bundle saveInstance, BaseFragment fragment ) {
        // The cast requires a WrongInfoFragment; any other BaseFragment throws ClassCastException
        // here.
        mFragment = ( WrongInfoFragment ) fragment;
        // Runs after mFragment is assigned because prepareActionBar reaches the toolbar and
        // context through it.
        prepareActionBar();

        String hint;
        // Only type 2 gets the complaint hint; every other value, including 0 or unknown types,
        // gets the correction hint.
        if( mFragment.getTypeAbuse() == 2 ) {
            hint = "Опишите суть вашей претензии";
        } else {
            hint = "Какие данные нужно исправить?";
        }

        mFragment.getContentET().setHint( hint );
    }

    public void init(PostUseCase postUseCase) {
        mPostUseCase = postUseCase;
    }

    private void prepareActionBar() {
        // Title follows the same split as the hint: type 2 uses a fixed string, and any other type
        // uses the toolbar_title_wrong_info resource.
        mFragment.getToolbar().setTitle( mFragment.getTypeAbuse() == 2 ? "Пожаловаться" :
                mFragment.getContext().getResources().getString( R.string.toolbar_title_wrong_info ) );
        mFragment.getToolbar().setNavigationIcon( R.drawable.ic_close );

        (( BaseActivity ) mFragment.getContext()).setSupportActionBar( mFragment.getToolbar() );

        // The close icon dismisses the fragment instead of finishing the activity.
        mFragment.getToolbar().setNavigationOnClickListener( view -> mFragment.closeFragment() );
        mFragment.getToolbar().setTitleTextColor( mFragment.getContext().getResources()
                                                         .getColor( R.color.text_color_white ) );
    }

    public void sendAbuse() {
        Util.hideSoftKeyboard( mFragment.getContext() );
        // Type 2 maps to request type 24 and any other type to 87; getRequestUrl repeats this
        // mapping, so both places must change together.
        int typeRequest = ( mFragment.getTypeAbuse() == 2 ? 24 : 87 );
        RequestData requestData = new RequestData( typeRequest );
        requestData.setEntityId( mFragment.getEntityID() );
        // The body is a form-encoded string, for example entity 15 of type 2 gives id=15&text=
        // followed by the encoded input.
        requestData.setPostParams(configurePayload());
        requestData.setRequestUrl( getRequestUrl() );
        requestData.setFormatRequest(2);

        // Runs the post with a new PostSubscriber bound to the same use case; the outcome arrives
        // only through that subscriber's callbacks.
        mPostUseCase.execute(new PostSubscriber(mPostUseCase), requestData, "");
    }

    private String configurePayload() {
        String payload;
        if(mFragment.getTypeAbuse() == 2) {
            // The field name depends on the type: "text" for type 2 and "description" otherwise.
            // The entered text is form-encoded, so an empty field sends an empty value.
            payload = "id="+mFragment.getEntityID()+"&"+"text="+Util.getEncodedText(mFragment.getContentET().getText().toString());
        } else {
            payload = "id="+mFragment.getEntityID()+"&"+"description="+Util.getEncodedText(mFragment.getContentET().getText().toString());
        }
        return payload;
    }

    private String getRequestUrl() {
        // Same type-to-request mapping as sendAbuse, so the URL and the RequestData type always
        // agree.
        int typeRequest = ( mFragment.getTypeAbuse() == 2 ? 24 : 87 );
        return new RequestUrlBuilder()
                .setTypeRequest( typeRequest )
                .setEntityId( mFragment.getEntityID() )
                .build();
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Unsubscribes before clearing the fields; this throws if init was never called.
        mPostUseCase.unsubscribe();

        mPostUseCase = null;
        mFragment = null;
    }

    /**
     * An inner class, so its callbacks read the presenter's current mFragment and mPostUseCase,
     * not copies taken at creation.
     */
    private final class PostSubscriber extends RequestSubscriber {

        public PostSubscriber( UseCase useCase ) {
            super( useCase );
        }

        @Override
        public void onCompleted() {
            Logger.d( TAG, "RequestSubscriber:onCompleted() " );
        }

        @Override
        public void handleRequest( ResponseDTO responseDTO ) {
            // On success it shows a long toast and then triggers the activity's back navigation to
            // leave the form.
            Toast.makeText( mFragment.getContext(), mFragment.getContext().getResources()
                    .getString(R.string.abuse_toast_success), Toast.LENGTH_LONG).show();
            (( BaseActivity ) mFragment.getContext()).onBackPressed();
        }

        @Override
        public void onError( Throwable e ) {
        }

        @Override
        public void onErrorRefresh( RequestData requestData, UseCase useCase ) {
            // For a retry, the fragment's window callback receives a new subscriber, the failed
            // request data and its use case.
            mFragment.getWindowCallback().onErrorRequest( new PostSubscriber( useCase ), requestData, useCase, null );
        }

        @Override
        public void onError( ResponseDTO responseDTO, Object responseDTONew, String messageError ) {
            // context stays null once destroy has cleared mFragment, and it is passed to
            // checkAuthError in that state too.
            Context context = null;
            if(mFragment != null)
                context = mFragment.getContext();
            AuthHelper
                    .checkAuthError( context, responseDTO, mPostUseCase, mPostUseCase, new PostSubscriber( mPostUseCase ) );
            if(mFragment != null) {
                Util.hideSoftKeyboard(context);
                // The snackbar text is the message from the response's common DTO.
                SnackbarHelper.showError( mFragment.getView(), responseDTO.getCommonDTO().getMessage() );
            }
        }
    }
}
