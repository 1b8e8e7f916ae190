/*
 * Drives LoadMoreActivity and LoadMoreFragment subclasses by hand: each test calls onRefresh or
 * onLoadMore as the refresh layout would, records the type each loadData call receives, and then
 * hands a page back through the base's PageCallback as if a request had answered. The recorded
 * loads show that type 0 is a refresh and type 1 a load-more. After each step the tests check the
 * page counter, the adapter's rows and, for the fragment, the LoadCallback notifications.
 */
package com.galbevo.commonbase.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.base.BasePresenter;
import com.galbevo.commonbase.entity.PagingBean;
import com.galbevo.commonbase.entity.ResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The paged-list bases: a refresh replaces the rows, a load-more appends the next page, and no
 * page is asked for once the list holds totalCount rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoadMoreTest {

    /**
     * Builds a response whose PagingBean carries the total and the given rows. The rows are copied
     * into an ArrayList so the list that is handed over can grow, which the fixed-size
     * Arrays.asList view cannot.
     */
    static ResponseInfo<PagingBean<String>> page(int total, String... rows) {
        PagingBean<String> bean = new PagingBean<>();
        bean.setTotalCount(total);
        bean.setDatas(new ArrayList<>(Arrays.asList(rows)));
        ResponseInfo<PagingBean<String>> info = new ResponseInfo<>();
        info.setData(bean);
        return info;
    }

    /**
     * Minimal adapter that binds each string to the text view of the platform's one-line list
     * item, so the base has an adapter to fill.
     */
    static class Rows extends BaseQuickAdapter<String, BaseViewHolder> {
        Rows() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    public static class ListActivity extends LoadMoreActivity<BasePresenter, String> {
        /**
         * Holds every type that loadData is given, in call order; no request is ever sent, so this
         * list is the only record of what the base asked for.
         */
        final List<Integer> loads = new ArrayList<>();

        @Override
        public void initView() {
            setAdapter(new Rows());
        }

        @Override
        public void loadData(int type) {
            loads.add(type);
        }

        /**
         * Delivers a response for the given type through the base's inner PageCallback, with no
         * network involved.
         */
        void answer(int type, ResponseInfo<PagingBean<String>> info) {
            new PageCallback(type).onNext(info);
        }
    }

    /**
     * Same as ListActivity, for the fragment base.
     */
    public static class ListFragment extends LoadMoreFragment<BasePresenter, String> {
        final List<Integer> loads = new ArrayList<>();

        @Override
        public void initView() {
            setAdapter(new Rows());
        }

        @Override
        public void loadData(int t) {
            loads.add(t);
        }

        void answer(int type, ResponseInfo<PagingBean<String>> info) {
            new PageCallback(type).onNext(info);
        }
    }

    @Test
    public void activityPages() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        // A refresh asks for type 0.
        list.onRefresh(list.refreshLayout);
        assertEquals(List.of(0), list.loads);
        list.answer(0, page(3, "a", "b"));
        // Two of three rows are held, so load-more asks for the next page and the counter moves to
        // 2.
        list.onLoadMore(list.refreshLayout);
        assertEquals(2, list.getPage());
        // The appended row makes three rows, which equals totalCount 3.
        list.answer(1, page(3, "c"));
        assertEquals(List.of("a", "b", "c"), list.mAdapter.getData());
        // With 3 of 3 rows held, this load-more asks for nothing, so loads stays [0, 1].
        list.onLoadMore(list.refreshLayout);
        assertEquals(List.of(0, 1), list.loads);
        // A refresh sets the counter back to 1, and its answer replaces the rows instead of
        // appending "z" to them.
        list.onRefresh(list.refreshLayout);
        assertEquals(1, list.getPage());
        list.answer(0, page(1, "z"));
        assertEquals(List.of("z"), list.mAdapter.getData());
    }

    @Test
    public void fragmentPagesAndTellsItsCallback() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment list = new ListFragment();
        List<String> told = new ArrayList<>();
        list.setLoadCallback(new LoadCallback() {
            @Override
            public void onRefreshSuccess() {
                told.add("refresh");
            }

            @Override
            public void onLoadMoreSuccess() {
                told.add("more");
            }
        });
        // commitNow adds the fragment synchronously; idling the main looper then runs any work
        // posted while it started.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // No page has arrived yet, so load-more records no request.
        list.onLoadMore(list.refreshLayout);
        assertEquals(List.of(), list.loads);
        // One of two rows arrives on a refresh answer, which tells the callback "refresh".
        list.answer(0, page(2, "a"));
        list.onLoadMore(list.refreshLayout);
        // The load-more asked for page 2; the error puts the counter back to 1 and tells the
        // callback nothing.
        list.new PageCallback(1).onError(new java.io.IOException());
        assertEquals(1, list.getPage());
        // The same page is asked for again as type 1; once it brings "b", 2 of 2 rows are held, so
        // the last load-more records nothing and loads ends as [1, 1].
        list.onLoadMore(list.refreshLayout);
        list.answer(1, page(2, "b"));
        list.onLoadMore(list.refreshLayout);
        assertEquals(List.of(1, 1), list.loads);
        assertEquals(List.of("a", "b"), list.mAdapter.getData());
        assertEquals(List.of("refresh", "more"), told);
    }

    @Test
    public void failedPageLeavesTheRows() {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        list.answer(0, page(2, "a"));
        list.onLoadMore(list.refreshLayout);
        // The response carries rows and a total of 9, but code 500 makes it a failed page: the
        // rows stay as they were.
        ResponseInfo<PagingBean<String>> failed = page(9, "x");
        failed.setCode(500);
        list.answer(1, failed);
        assertEquals(List.of("a"), list.mAdapter.getData());
        // The failed page is asked for again.
        assertEquals(1, list.getPage());
    }
}
