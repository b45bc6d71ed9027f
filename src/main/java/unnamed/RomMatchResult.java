package unnamed;

import java.util.List;

/**
 * ROM 匹配结果：每项权限的设置页
 */
public class RomMatchResult {

    private final List<RomMatchItem> items;

    public RomMatchResult(List<RomMatchItem> items) {
        this.items = items;
    }

    public List<RomMatchItem> getItems() {
        return items;
    }
}
