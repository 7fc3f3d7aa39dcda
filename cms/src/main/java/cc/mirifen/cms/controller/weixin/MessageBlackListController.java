/*
 * Exposes the message blacklist over HTTP for paged listing, saving and loading one entry by id.
 * Each handler passes its bound parameters straight to MessageBlackListInterface and adds no
 * checks of its own.
 */
package cc.mirifen.cms.controller.weixin;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MessageBlackListEntity;
import cc.mirifen.mall.iservice.weixin.MessageBlackListInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 消息黑名单
 */
@RestController
@RequestMapping("/messageBlackList")
public class MessageBlackListController extends BaseController {
    @Autowired
    private MessageBlackListInterface messageBlackListInterface;

    @RequestMapping("/list")
    public BaseJsonVo list(Integer currentPage, Integer pageSize, MessageBlackListEntity blackListEntity) {
        // Page number, page size and the filter entity are passed on as bound, nulls included, and
        // the result is wrapped as a success reply.
        return BaseJsonVo.success(messageBlackListInterface.list(currentPage, pageSize, blackListEntity));
    }

    @RequestMapping("/save")
    public BaseJsonVo save(MessageBlackListEntity blackListEntity) {
        // The service's own BaseJsonVo is returned unchanged, so the service alone decides between
        // success and error.
        return messageBlackListInterface.save(blackListEntity);
    }

    @RequestMapping("/getSingle")
    public BaseJsonVo getSingle(Integer id) {
        return BaseJsonVo.success(messageBlackListInterface.selectByPrimaryKey(id));
    }
}
