/*
 * Every quarter hour, fetches one 40-item page of news for a single channel, rotating through
 * ReqJisuNewsVO.channels and paging within each channel. Progress is kept in Job rows of type
 * JISU_NEWS: the newest row picks the next channel, the newest row for that channel picks the
 * offset, and saveJob records the page just requested.
 */
package cn.zalravan.baijia.job;

import cn.zalravan.baijia.entity.Job;
import cn.zalravan.baijia.service.IJisuService;
import cn.zalravan.baijia.service.IJobService;
import cn.zalravan.baijia.vo.ReqJisuNewsVO;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@Async
public class JisuNewsJob {

    private final static Logger log = LoggerFactory.getLogger(JisuNewsJob.class);
    private static String type = "JISU_NEWS";
    @Resource
    private IJobService jobService;
    @Resource
    private IJisuService jisuService;

    @Scheduled(cron = "0 0/15 * * * ?")
    public void saveJisuNews() {
        // Descending id order with limit 1 means getOne sees only the newest row.
        Job job = jobService.getOne(new LambdaQueryWrapper<Job>().eq(Job::getType, type)
                .orderByDesc(Job::getId).last("limit 1"));
        if (null == job) {
            ReqJisuNewsVO req = new ReqJisuNewsVO();
            req.setNum(40);
            req.setStart(0);
            req.setChannel(ReqJisuNewsVO.channels.get(0));
            jisuService.getNews(req);
            saveJob(req);
            return;
        }
        int oldIndex = ReqJisuNewsVO.channels.indexOf(job.getTag());
        // Wraps to channel 0 after the last channel; a tag not in the list gives indexOf -1, which
        // also leads to 0.
        int index = oldIndex + 1 == ReqJisuNewsVO.channels.size() ? 0 : oldIndex + 1;
        int start = 0;

        job = jobService.getOne(new LambdaQueryWrapper<Job>().eq(Job::getType, type)
                .eq(Job::getTag, ReqJisuNewsVO.channels.get(index))
                .orderByDesc(Job::getId).last("limit 1"));
        if (null != job) {
            start = job.getStart() + job.getNum();
            // Offsets grow by 40 per visit, e.g. 360+40 gives 400, still used, then 440 exceeds
            // 400 and resets to 0.
            start = start > 400 ? 0 : start;
        }

        ReqJisuNewsVO req = new ReqJisuNewsVO();
        req.setNum(40);
        req.setStart(start);
        req.setChannel(ReqJisuNewsVO.channels.get(index));
        // saveJob runs only if getNews returns without throwing, so after a failed fetch the same
        // channel and offset are tried again.
        jisuService.getNews(req);
        saveJob(req);
    }

    private void saveJob(ReqJisuNewsVO req) {
        Job job = new Job();
        job.setId(IdWorker.getId());
        job.setType(type);
        job.setTag(req.getChannel());
        job.setStart(req.getStart());
        job.setNum(req.getNum());
        jobService.save(job);
    }

}
