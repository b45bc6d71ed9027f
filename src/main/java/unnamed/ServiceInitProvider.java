package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 初始化接口
 */

public interface ServiceInitProvider extends IProvider {


    void initialize(Context context);
}
