/*
 * Loads users from files on disk and emits them through an Rx Observable, with context,
 * serializer, file manager and executor handed to BaseCacheImpl. get builds a file from the user
 * id, reads its text and deserializes it to User. It then either emits the user and completes, or
 * signals NotFoundException when parsing yields null. put stores nothing, so get only finds files
 * written by other code. The two name methods override base-class hooks with fixed strings.
 */
package com.sellenia.mobile.data.cache.user_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.BaseCacheImpl;
import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.data.exception.NotFoundException;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.oldflamp.pojo.User;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * {@link IUserCache} implementation.
 */
public class UserCacheImpl extends BaseCacheImpl implements IUserCache {

    @Inject
    public UserCacheImpl(
            Context context, JsonSerializer userCacheSerializer, FileManager fileManager, ThreadExecutor executor) {
        super(context, userCacheSerializer, fileManager, executor);

    }

    @Override
    public String getSettingsFileName() {
        return "com.sellenia.mobile.USERS";
    }

    @Override
    public String getDefaultFileName() {
        return "user_";
    }

    @Override
    public Observable<User> get(final int userId) {
        // Observable.create defers the file read until someone subscribes, and each subscription
        // reads the file again.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(final Subscriber<? super User> subscriber) {
                // The int id becomes its decimal string, for example 42 becomes "42", before
                // buildFile from the base class turns it into a File.
                final File userEntityFile = buildFile(String.valueOf(userId));

                final String fileContent = UserCacheImpl.this.fileManager.readFileContent(userEntityFile);
                // The cast holds because User.class is the type passed to the serializer.
                final User userEntity = (User) serializer.deserialize(fileContent, User.class);

                // A null result becomes an error instead of an emitted value, so subscribers never
                // receive a null user.
                if (userEntity != null) {
                    subscriber.onNext(userEntity);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new NotFoundException());
                }
            }
        });
    }

    /**
     * Left empty, so calling put has no effect on later get calls.
     */
    @Override
    public void put(User userEntity) {
        // Users are not written to the cache.
    }
}
