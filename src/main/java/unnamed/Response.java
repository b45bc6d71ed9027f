package unnamed;

/**
 * 一次请求的结果：成功时带值，失败时没有
 */
public class Response<T> {

    private final boolean success;
    private final T value;

    private Response(boolean success, T value) {
        this.success = success;
        this.value = value;
    }

    public static <T> Response<T> success(T value) {
        return new Response<>(true, value);
    }

    public static <T> Response<T> failure() {
        return new Response<>(false, null);
    }

    public void then(Callback<T> onSuccess, Runnable onFailure) {
        if (success) {
            onSuccess.accept(value);
        } else {
            onFailure.run();
        }
    }
}
