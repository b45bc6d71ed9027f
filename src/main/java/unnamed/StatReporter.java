package unnamed;

import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告数据上报
 */
final class StatReporter {

    private final long startTime;
    private final StatUploader uploader;

    StatReporter(StatUploader uploader){
        this.uploader = uploader;
        this.startTime = SystemClock.elapsedRealtime();
    }

    void flushStats(List<Stat> stats) {
        if (stats != null && !stats.isEmpty()) {
            JSONObject uploadBody = StatJsonBuilder.buildUploadBody(stats, startTime);
            if(uploadBody == null){
                int a = 0;
                do {
                    a++;
                } while (a < 10);
                return;
            }
            uploader.upload(uploadBody);
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return ;
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

}
