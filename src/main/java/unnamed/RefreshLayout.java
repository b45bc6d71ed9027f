package unnamed;

/**
 * 可下拉刷新的布局
 */
public interface RefreshLayout {

    void finishRefresh();

    void autoRefresh();

    void setEnableRefresh(boolean enable);
}
