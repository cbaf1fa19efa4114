/*
 * Shows news from the local Realm database in a pull-to-refresh list and refreshes them from the
 * CMS. The adapter is fed only by the Realm query and never by the response rows; those rows serve
 * only to decide the empty-state text. The RowsCallback and BackendException that arrive later on
 * the EventBus stop the spinner. A load starts from three places: view setup when online, a swipe,
 * and a sticky ReloadDataMessage.
 */
package de.oblenia.vopm.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.BackendException;
import de.oblenia.vopm.controller.backend.callback.RowsCallback;
import de.oblenia.vopm.model.FieldNameConstants;
import de.oblenia.vopm.model.News;
import de.oblenia.vopm.model.event.ReloadDataMessage;
import de.oblenia.vopm.ui.adapter.NewsAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment fetching and displaying the news, newest first
 */
@EFragment(R.layout.fragment_news)
public class NewsFragment extends AbstractBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.news_recycler)
    protected RecyclerView recyclerView;

    @ViewById(R.id.news_swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.no_news_found_text)
    protected TextView noNewsFoundText;

    private NewsAdapter newsAdapter;

    /**
     * Opened on the first view setup and closed only in onDestroy, so it outlives view recreation.
     * The adapter's live results stay valid only while this instance is open.
     */
    private Realm realm;

    @AfterViews
    protected void initRecyclerview() {
        // The guard keeps a recreated view from opening a second instance that onDestroy would
        // never close.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        recyclerView.setHasFixedSize(true);
        // A new adapter is made on every view creation, because this method runs each time the
        // view is bound.
        newsAdapter = new NewsAdapter(getNewsAdapterQueryResult(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(newsAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Without a connection, only the locally stored news are shown.
        if (getBaseActivity().internetConnectionAvailable()) {
            loadNews();
        }
    }

    /**
     * @return all active news, newest first; live, so stored responses show up by themselves.
     */
    private RealmResults<News> getNewsAdapterQueryResult() {
        return realm.where(News.class).equalTo(FieldNameConstants.FIELD_ACTIVE, 1).findAllSorted(FieldNameConstants.FIELD_DATE, Sort.DESCENDING);
    }

    private void loadNews() {
        // The class passed here is what onNewsLoaded checks to pick out this response.
        BackendClient.getCMSAPIClient().getNews().enqueue(new RowsCallback<>(News.class));
        swipeRefreshLayout.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsLoaded(RowsCallback<News> rowsCallback) {
        // All RowsCallback posts arrive here; only the one created for News is handled.
        if (rowsCallback.getClazz().equals(News.class)) {
            swipeRefreshLayout.setRefreshing(false);
            showTextIfNoNewsFound(rowsCallback);
        }
    }

    private void showTextIfNoNewsFound(RowsCallback<News> rowsCallback) {
        // The text shows only when both the list and the response are empty. With 3 stored news
        // and an empty response, the count is 3 and the text stays hidden. With no stored news but
        // 2 rows returned, the rows are not empty and the text also stays hidden.
        if (newsAdapter.getItemCount() == 0 && rowsCallback.getRows().isEmpty()) {
            noNewsFoundText.setVisibility(View.VISIBLE);
        } else {
            noNewsFoundText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackendException backendException) {
        // Any backend error ends the spinner, whatever request failed, and leaves the empty-state
        // text unchanged.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadNews();
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Reloads the news when a ReloadDataMessage asks for them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reload(ReloadDataMessage reloadDataMessage) {
        if (reloadDataMessage.isShowNews()) {
            // Removing the sticky event before loading makes it act once. Otherwise it would be
            // delivered again on the next registration and would load again.
            EventBus.getDefault().removeStickyEvent(reloadDataMessage);
            loadNews();
        }
    }

}
