package cc.mirifen.scrm.iservice.cron;

import cc.mirifen.scrm.entity.cron.CronEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CronInterface {

    PageInfo<CronEntity> getPageList(int currentPage, int pageSize, CronEntity cronEntity, String orderBy);
}
