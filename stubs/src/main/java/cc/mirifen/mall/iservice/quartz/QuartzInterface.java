package cc.mirifen.mall.iservice.quartz;

import cc.mirifen.common.enums.quartz.QuartzJobGroupEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.quartz.QrtzTriggersEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface QuartzInterface {

    PageInfo<QrtzTriggersEntity> getQrtzTriggers(Integer currentPage, Integer pageSize, String job_name, String job_group);

    boolean addQuartz4Spring(String job_name, QuartzJobGroupEnum job_group, String description, String cron_expression, String spring_bean);

    boolean addQuartz4JobClass(String job_name, QuartzJobGroupEnum job_group, String job_class, String description, String cron_expression);

    void pauseJob(String job_name, String job_group);

    void resumeJob(String job_name, String job_group);

    void deleteJob(String job_name, String job_group);

    void executeOneceJob(String job_name, String job_group);

    BaseJsonVo modifyJobTime(String job_name, String job_group, String cron_expression);

    BaseJsonVo<List<QrtzTriggersEntity>> sendMessageNoticeError();
}
