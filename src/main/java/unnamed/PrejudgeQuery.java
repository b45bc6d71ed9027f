package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeQuery {

    public interface Callback {

    }

    void onResult(PrejudgeNatureBean prejudgeNatureBean, Callback callback);
}
