package unnamed;

/**
 * 结果的处理
 */
public interface Callback<T> {

    void accept(T t);
}
