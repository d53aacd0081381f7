/*
 * Posts data by passing the request object and format string to PostRepository.postData, whose
 * stream emits CommonDTO; the UseCase base class handles the threading and the subscription.
 */
package com.sellenia.mobile.domain.interactor;

import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.PostRepository;

import javax.inject.Inject;

import rx.Observable;

public class PostUseCase extends UseCase {

	private final PostRepository postRepository;
    /**
     * Holds the simple class name, "PostUseCase".
     */
    public static final String TAG = PostUseCase.class.getSimpleName();

    @Inject
	protected PostUseCase(PostRepository postRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.postRepository = postRepository;
	}

	@Override
	protected Observable buildUseCaseObservable(Object dataForWebServiceRequest, String nextFormatRequest) {        
		// Returns the repository stream as it is; the schedulers are attached later by
		// UseCase.execute or retry.
		return postRepository.postData(dataForWebServiceRequest, nextFormatRequest);
	}

    @Override
    protected Observable buildUseCaseObservable(String dataForWebServiceRequest, String nextFormatRequest, int idTypeRequest) {
        return null;
    }

}
