package cc.mirifen.scrm.iservice.moment;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.moment.MomentDTO;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ScrmMomentInterface {

    PageInfo<MomentDTO> momentList(String createFrom, String taskName, String mediaType, PageForm pageForm);

    BaseJsonVo<MomentDTO> getMoment(Integer id);

    BaseJsonVo addMomentJobTask(MomentDTO momentDTO);

    BaseJsonVo<MomentDTO> publishMomentJob(Integer id);

    BaseJsonVo<MomentDTO> cancelMomentTask(Integer id);
}
