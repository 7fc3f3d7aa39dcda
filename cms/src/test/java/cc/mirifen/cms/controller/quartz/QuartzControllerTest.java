/*
 * Checks the Quartz job endpoints as the admin user. The first test follows two jobs in the "sync"
 * group through add, list, pause, cron change and delete. Results are checked through
 * getQuartzList, so each step's effect is seen only by a later list call. The second test sends
 * requests that each lack or break one input and asserts the error message returned.
 */
package cc.mirifen.cms.controller.quartz;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class QuartzControllerTest extends CmsTestBase {

    @Test
    public void addsPausesRetimesAndDeletesJobs() throws Exception {
        Cookie admin = admin();
        // The first job names a job class and leaves springBean empty, and it is accepted.
        mvc.perform(get("/quartz/addQuartzJob").cookie(admin).param("job_name", "qjob1").param("job_group", "sync").param("cronExpression", "0 0 1 * * ?")
                .param("jobClass", "a.Job").param("springBean", "")).andExpect(jsonPath("$.success").value(true));
        // The second job has only whitespace as its job class and gives a Spring bean instead, and
        // it is also accepted.
        mvc.perform(get("/quartz/addQuartzJob").cookie(admin).param("job_name", "qjob2").param("job_group", "sync").param("cronExpression", "0 0 2 * * ?")
                .param("jobClass", " ").param("springBean", "jobBean")).andExpect(jsonPath("$.success").value(true));
        // Adding qjob2 again in the same group fails with the generic add-failure message, so the
        // group still holds two jobs when listed below.
        mvc.perform(get("/quartz/addQuartzJob").cookie(admin).param("job_name", "qjob2").param("job_group", "sync").param("cronExpression", "0 0 2 * * ?")
                .param("jobClass", "").param("springBean", "jobBean")).andExpect(jsonPath("$.error_msg").value("添加失败"));
        mvc.perform(get("/quartz/getQuartzList").cookie(admin).param("job_group", "sync")).andExpect(jsonPath("$.total").value(2));
        // The pause and the cron change are not checked here; the list call below filtered by
        // job_name checks both.
        mvc.perform(get("/quartz/pauseJob").cookie(admin).param("job_name", "qjob1").param("job_group", "sync"));
        mvc.perform(get("/quartz/modifyJobTime").cookie(admin).param("job_name", "qjob1").param("job_group", "sync").param("cron", "0 0 3 * * ?"));
        // The trigger stays PAUSED after its cron moves from 0 0 1 to 0 0 3, so retiming does not
        // resume a paused job.
        mvc.perform(get("/quartz/getQuartzList").cookie(admin).param("job_name", "qjob1"))
                .andExpect(jsonPath("$.list[0].trigger_state").value("PAUSED"))
                .andExpect(jsonPath("$.list[0].cron_expression").value("0 0 3 * * ?"));
        mvc.perform(get("/quartz/deleteJob").cookie(admin).param("job_name", "qjob1").param("job_group", "sync"));
        // After qjob1 is deleted, one job is left, and its spring_bean shows that it is qjob2.
        mvc.perform(get("/quartz/getQuartzList").cookie(admin).param("job_group", "sync"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[0].spring_bean").value("jobBean"));
    }

    @Test
    public void refusesMissingFieldsUnknownJobsAndGroups() throws Exception {
        Cookie admin = admin();
        // With no cronExpression, the cron check fires before any check on the job type.
        mvc.perform(get("/quartz/addQuartzJob").cookie(admin).param("job_name", "x").param("job_group", "sync")).andExpect(jsonPath("$.error_msg").value("任务表达式不能为空"));
        // Empty jobClass and empty springBean count as no type chosen, the same as leaving
        // springBean out in the next request.
        mvc.perform(get("/quartz/addQuartzJob").cookie(admin).param("job_name", "x").param("job_group", "sync").param("cronExpression", "c")
                .param("jobClass", "").param("springBean", "")).andExpect(jsonPath("$.error_msg").value("请选择是普通任务 还是自定义任务"));
        mvc.perform(get("/quartz/addQuartzJob").cookie(admin).param("job_name", "x").param("job_group", "sync").param("cronExpression", "c")
                .param("jobClass", "")).andExpect(jsonPath("$.error_msg").value("请选择是普通任务 还是自定义任务"));
        // A Spring bean alone, with no jobClass parameter, is enough for a job in the "mall"
        // group.
        mvc.perform(get("/quartz/addQuartzJob").cookie(admin).param("job_name", "qbean").param("job_group", "mall").param("cronExpression", "c")
                .param("springBean", "jobBean")).andExpect(jsonPath("$.success").value(true));
        // The unknown group "nogroup" yields the same generic message as the duplicate add above.
        mvc.perform(get("/quartz/addQuartzJob").cookie(admin).param("job_name", "x").param("job_group", "nogroup").param("cronExpression", "c")
                .param("jobClass", "a.B").param("springBean", "")).andExpect(jsonPath("$.error_msg").value("添加失败"));
        // pauseJob checks that a group is given.
        mvc.perform(get("/quartz/pauseJob").cookie(admin).param("job_name", "x")).andExpect(jsonPath("$.error_msg").value("任务分组不能为空"));
        // modifyJobTime checks for a cron before it looks up the job, and for a job that does not
        // exist it returns a separate message.
        mvc.perform(get("/quartz/modifyJobTime").cookie(admin).param("job_name", "x").param("job_group", "sync")).andExpect(jsonPath("$.error_msg").value("Cron不能为空"));
        mvc.perform(get("/quartz/modifyJobTime").cookie(admin).param("job_name", "nojob").param("job_group", "sync").param("cron", "c"))
                .andExpect(jsonPath("$.error_msg").value("任务不存在"));
    }
}
