package unnamed;

import androidx.annotation.NonNull;

/**
 * 下拉刷新的回调
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
