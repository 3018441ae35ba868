/*
 * ViewModel exposing one raw-typed MutableLiveData, created with no initial value.
 */
package sg.com.selsadex.appbt.views.details;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ArticleDetailsViewModel extends ViewModel {

    public final MutableLiveData liveData = new MutableLiveData<>();

}
