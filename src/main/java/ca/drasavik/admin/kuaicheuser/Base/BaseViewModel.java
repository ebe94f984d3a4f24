/*
 * Base for view models: it hands out the repository singleton and a CompositeDisposable that
 * subclasses add their request subscriptions to, and disposes all of them once the view model is
 * cleared.
 */
package ca.drasavik.admin.kuaicheuser.Base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import ca.drasavik.admin.kuaicheuser.repository.Repository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * View model base: hands the repository to the requests and keeps their subscriptions until the
 * view model is cleared.
 */
public abstract class BaseViewModel extends AndroidViewModel {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean mIsLoading;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public Repository getDataManager() {
        return Repository.getInstance(getApplication());
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    @Override
    protected void onCleared() {
        // Disposing cancels every pending subscription, so no result reaches a screen that is
        // gone; anything added afterwards is disposed at once.
        mCompositeDisposable.dispose();
        super.onCleared();
    }
}
