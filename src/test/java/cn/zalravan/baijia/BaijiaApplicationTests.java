/*
 * Runs the whole application against an in-memory H2 database in MySQL mode and a local HTTP
 * server that answers both the publish and news endpoints. The server's handlers store what they
 * receive in static fields, and the tests then check those fields. newsStatus sets the status the
 * news endpoint reports. The scheduler is a mock, so startup scheduling can be verified without
 * the job ever running on a timer. Async work runs on the caller's thread, so each saveJisuNews
 * call finishes before its assertions run.
 */
package cn.zalravan.baijia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hutool.http.HttpUtil;
import cn.zalravan.baijia.entity.Job;
import cn.zalravan.baijia.job.JisuNewsJob;
import cn.zalravan.baijia.service.IJisuNewsService;
import cn.zalravan.baijia.service.IJisuService;
import cn.zalravan.baijia.service.IJobService;
import cn.zalravan.baijia.vo.ReqJisuNewsVO;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.mock.mockito.MockReset;
import org.springframework.context.annotation.Bean;
import org.springframework.core.task.SyncTaskExecutor;
import org.springframework.http.MediaType;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The appkey is set to key so that pull can check it arrives in the news query.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:baijia;MODE=MySQL", "jisu.appkey=key"})
@AutoConfigureMockMvc
class BaijiaApplicationTests {

    // These are static because the server and its handlers are created in a static method before
    // any test instance exists.
    static String published;
    static Map<String, String> newsQuery;
    static int newsStatus;

    // Reset NONE keeps the scheduling call made once at context startup, so it can still be
    // verified. The default reset would clear it after whichever test ran first.
    @MockBean(reset = MockReset.NONE)
    TaskScheduler taskScheduler;
    @Resource
    MockMvc mvc;
    @Resource
    JisuNewsJob job;
    @Resource
    IJisuService jisuService;
    @Resource
    IJobService jobService;
    @Resource
    IJisuNewsService jisuNewsService;

    /** Runs the @Async job inline. */
    @TestConfiguration
    static class InlineAsync {
        @Bean
        SyncTaskExecutor taskExecutor() {
            return new SyncTaskExecutor();
        }
    }

    /** Both outside APIs, served on this machine. */
    @DynamicPropertySource
    static void apis(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port; the real port is read back after start.
        HttpServer api = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        api.createContext("/publish", ex -> {
            published = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The publish test expects to find this article_id of 7 under data.data in the
            // controller's answer.
            reply(ex, Map.of("errno", 0, "data", Map.of("article_id", 7)));
        });
        api.createContext("/news", ex -> {
            newsQuery = HttpUtil.decodeParamMap(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            String channel = newsQuery.get("channel");
            // The title joins channel and start, so 头条 at 40 gives 头条40. The same page therefore
            // always returns the same title.
            Map<String, Object> item = Map.of("title", channel + newsQuery.get("start"), "category", "c");
            reply(ex, Map.of("status", newsStatus, "msg", "error", "result", Map.of("channel", channel, "list", List.of(item))));
        });
        api.start();
        // These properties point the application's two outbound URLs at this server before the
        // context is built.
        String base = "http://localhost:" + api.getAddress().getPort();
        registry.add("baijia.url.publish", () -> base + "/publish");
        registry.add("jisu.url.news", () -> base + "/news");
    }

    // Answers with status 200 and the exact JSON length, then closes the exchange so the client
    // sees the response end.
    static void reply(HttpExchange ex, Object body) throws IOException {
        byte[] bytes = JSON.toJSONBytes(body);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    // The context and database are shared across tests, so both tables are emptied and the status
    // is reset to 0 first.
    @BeforeEach
    void emptyTables() {
        newsStatus = 0;
        jobService.remove(null);
        jisuNewsService.remove(null);
    }

    @Test
    void startSchedulesNewsPullEveryQuarterHour() {
        // The cron means second 0 of every fifteenth minute.
        verify(taskScheduler).schedule(any(), eq(new CronTrigger("0 0/15 * * * ?")));
    }

    @Test
    void publishForwardsBodyAndAnswersParsedResult() throws Exception {
        String article = "{\"title\":\"Hello\",\"content\":\"<p>Hi</p>\"}";
        mvc.perform(post("/baijia/publish").contentType(MediaType.APPLICATION_JSON).content(article))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.msg").value("SUCCESS"))
                .andExpect(jsonPath("$.data.data.article_id").value(7));
        // Parsing both sides compares JSON content, not formatting.
        assertEquals(JSON.parse(article), JSON.parse(published));
    }

    @Test
    void pullsRotateChannelsPageAndStoreNewItemsOnce() {
        // With no job rows, the first pull asks for 头条 from 0 and records that job.
        pull("头条", 0);
        Job first = jobService.getOne(null);
        assertEquals(List.of("JISU_NEWS", "头条", 0, 40), List.of(first.getType(), first.getTag(), first.getStart(), first.getNum()));
        pull("财经", 0);
        // After these rows, the test expects 头条 from 40, then 财经 from 0 rather than 420.
        saveJob("财经", 380);
        saveJob("育儿", 0);
        pull("头条", 40);
        pull("财经", 0);
        // The titles are 头条0, 财经0, 头条40 and 财经0 again, so the repeat is stored once. The six jobs
        // are the four pulls plus two inserted rows.
        assertEquals(3, jisuNewsService.count());
        assertEquals(6, jobService.count());
    }

    @Test
    void nonZeroStatusThrowsAndStoresNothing() {
        // With any nonzero status, the direct call throws and a scheduled run writes neither news
        // nor a job row.
        newsStatus = 101;
        assertThrows(RuntimeException.class, () -> jisuService.getNews(new ReqJisuNewsVO("头条", 40, 0, null)));
        job.saveJisuNews();
        assertEquals(0, jisuNewsService.count() + jobService.count());
    }

    void pull(String channel, int start) {
        job.saveJisuNews();
        // Query values arrive as text, so start is compared as a string.
        assertEquals(Map.of("channel", channel, "start", "" + start, "num", "40", "appkey", "key"), newsQuery);
    }

    void saveJob(String tag, int start) {
        // The row gets a fresh IdWorker id, and fastjson accepts the unquoted keys and single
        // quotes.
        String row = String.format("{id:%d,type:'JISU_NEWS',tag:'%s',start:%d,num:40}", IdWorker.getId(), tag, start);
        jobService.save(JSON.parseObject(row, Job.class));
    }

}
