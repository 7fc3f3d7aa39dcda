/*
 * Runs once after Spring Boot startup completes and asks WeiXinGroupInterface to process its
 * uncompleted groups. Any exception is printed and swallowed, so a failure in this task cannot
 * abort application startup.
 */
package cc.mirifen.cms.config;

import cc.mirifen.mall.iservice.weixin.WeiXinGroupInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * 公用启动任务类
 * 功能：系统启动完成后执行初始化操作
 */

@Component
public class CmsStartTasksConfig implements ApplicationRunner {

    @Autowired
    private WeiXinGroupInterface groupInterface;

    @Override
    public void run(ApplicationArguments applicationArguments) throws Exception {
        System.out.println("开始执行上传分组");
        try {
            groupInterface.execUnComplateGroup();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
