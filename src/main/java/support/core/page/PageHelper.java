/*
 * Tracks a 1-based page number with a fixed size of 10; nextPage advances it and reset returns to
 * page 1, leaving size unchanged.
 */
package support.core.page;

/**
 * 分页：页码（从 1 开始）和每页条数
 */
public class PageHelper {

    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_SIZE = 10;

    private int page = FIRST_PAGE;
    private int size = DEFAULT_SIZE;

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public void nextPage() {
        page++;
    }

    public void reset() {
        page = FIRST_PAGE;
    }
}
