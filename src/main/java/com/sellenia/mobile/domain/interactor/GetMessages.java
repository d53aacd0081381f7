/*
 * Use case that loads the messages between an owner and a contact from MessageRepository. It takes
 * the owner id, owner type, contact id and contact type from a MessageRouterData argument.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.MessageRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetMessages extends UseCase {

    private final MessageRepository messageRepository;

    @Inject
    protected GetMessages(MessageRepository dialogRepository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // The parameter named dialogRepository is the MessageRepository that every messages query
        // goes through.
        this.messageRepository = dialogRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(Object t, String url) {
        Observable<ResponseDTO> observable = null;

        // Only a MessageRouterData argument reaches the repository; any other object, including
        // null, leaves observable null, and that null is returned. The url argument is never read.
        if (t instanceof MessageRouterData) {

            MessageRouterData data = (MessageRouterData) t;

            observable = messageRepository.messages(data.getOwnerId(), data.getOwnerType(), data.getContactId(),
                    data.getContactType());
        }
        return observable;
    }

    @Override
    protected Observable buildUseCaseObservable(String contactId, String type, int limit) {
        return null;
    }
}
