package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 广告中心的配置项Bean
 */
public class AdConfigResponse {

    /**
     * 与广告token有关
     */
    @JSONField(name = "sdkToken")
    public String sdkToken;


    @JSONField(name = "adImpInfo")
    public List<ImpInfo> adImpInfo;

    public static class ImpInfo {

        /**
         * 广告ID
         */
        @JSONField(name = "posId")
        public String posId;

        public ImpInfo() {
        }
    }

}
