/*
 * Counts app sessions per rolling 24-hour period and in total, keeps the first-launch time and
 * several counters in preferences, and sends one-off analytics events when those counts reach
 * fixed values. recordSession is the entry point that drives everything: it seeds the first-launch
 * time and milestone set, zeroes the period counter on rollover, bumps both counters, then hands
 * the new period count to trackMilestone, maybeShowPrompt and checkDailyUsage. The Firebase handle
 * is created only when AppFlags reports debug mode, so without it the Firebase events are skipped
 * and maybeShowPrompt does nothing at all. All other state lives in preferences.
 */
package app.ads;

import app.prefs.AdjustTracker;

import android.app.Application;
import android.os.Bundle;

import app.analytics.Logger;
import app.analytics.Analytics;

import config.AppConfig;
import app.device.DeviceUtils;
import app.startup.AppFlags;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

import util.StringDecoder;

/**
 * Eager singleton, so the fields below are shared by every caller of getInstance.
 */
public class EngagementTracker {

    // 单例
    private static final EngagementTracker instance = new EngagementTracker();

    /**
     * Used only for the log line at the start of recordSession.
     */
    private final String tag = StringDecoder.decode("", "");
    // 存储键 - 混淆
    private static final String firstLaunchKey = StringDecoder.decode("", "");

    /**
     * Session count for the current 24-hour period, zeroed by recordSession whenever
     * checkDayRollover returns true.
     */
    private static final String sessionCountKey = StringDecoder.decode("", "");
    /**
     * Opens counted by checkDailyUsage on install day 0 only, then read but not changed on day 1.
     */
    private static final String openCountKey = StringDecoder.decode("", "");
    /**
     * Day-1 counter in checkDailyUsage, advanced only while the day-0 open count is at least 10.
     */
    private static final String secondaryCountKey = StringDecoder.decode("", "");
    /**
     * One-shot flags so each checkDailyUsage milestone event fires at most once per install.
     */
    private static final String milestone10Key = StringDecoder.decode("", "");
    private static final String milestone15Key = StringDecoder.decode("", "");
    private static final String milestone20Key = StringDecoder.decode("", "");
    /**
     * Start of the current 24-hour period in epoch millis, moved forward in whole-day steps by
     * checkDayRollover.
     */
    private static final String lastRolloverKey = StringDecoder.decode("", "");
    /**
     * Lifetime session count, incremented by recordSession and never reset in this class.
     */
    public static final String totalSessionKey = StringDecoder.decode("", "");
    /**
     * Sessions counted by maybeShowPrompt(true) on install day 0.
     */
    private static final String promptCountKey = StringDecoder.decode("", "");
    /**
     * Set once the day-1 prompt events have been sent, so they go out on one call only.
     */
    private static final String promptShownKey = StringDecoder.decode("", "");

    // Firebase实例
    private FirebaseAnalytics analytics = null;
    /**
     * Filled by initMilestones; trackMilestone returns early while it is still null.
     */
    private Set<Integer> milestoneDays;

    // 私有构造函数
    private EngagementTracker() {
    }

    // 获取单例实例
    public static EngagementTracker getInstance() {
        return instance;
    }

    /**
     * Sends events when the per-period session count equals a member of milestoneDays, but only on
     * day 0 or day 2 since first launch. Day 0 handles 3, 5, 10 and 15 with Firebase,
     * AdjustTracker and Analytics, and 20, 25 and 30 with trackEventLoggedNoRevenue and false as
     * the first trackPermissions flag; day 2 handles only 3, 5 and 10. Example: the 5th session of
     * a period on day 0 sends the three 5-events.
     */
    private void trackMilestone(int milestone) {
        if (milestoneDays == null) {
            return;
        }
        if (!milestoneDays.contains(milestone)) {
            return;
        }
        // Whole days since first launch; also 0 when no first-launch time is stored.
        long elapsedDays = daysSinceFirstLaunch();
        if (elapsedDays == 0) {
            if (milestone == 3) {

                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode("", ""), null);
                }
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
            } else if (milestone == 5) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode("", ""), null);
                }
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
            } else if (milestone == 10) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode("", ""), null);
                }
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
            } else if (milestone == 15) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode("", ""), null);
                }
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
            } else if (milestone == 20) {
                AdjustTracker.trackEventLoggedNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
            } else if (milestone == 25) {
                AdjustTracker.trackEventLoggedNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
            } else if (milestone == 30) {
                AdjustTracker.trackEventLoggedNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
            }
        } else if (elapsedDays == 2) {
            // Only day 2 reaches here; sessions on day 1 or from day 3 on send nothing from this
            // method.
            if (milestone == 3) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode("", ""), null);
                }
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
            } else if (milestone == 5) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode("", ""), null);
                }
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
            } else if (milestone == 10) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode("", ""), null);
                }
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), true, true, false);
            }
        }
    }

    /**
     * On install day 0 counts sessions when increment is true; on day 1 sends one event per
     * threshold the day-0 count reached, once. Example: promptCount 9 meets 3, 5 and 8, so indexes
     * 0, 1 and 2 each log an event. Both steps sit behind the Firebase null check.
     */
    private void maybeShowPrompt(boolean increment) {
        long daysSinceInstall = daysSinceFirstLaunch();
        // From day 2 on nothing is counted or sent.
        if (daysSinceInstall > 1) {
            return;
        }
        if (analytics == null) {
            return;
        }
        Application app = AppConfig.getApplication();
        int promptCount = DeviceUtils.getIntPreference(app, promptCountKey, 0);
        // Day 0 only records; promptCount here is the value before this session is added.
        if (daysSinceInstall == 0) {
            if (increment) {
                DeviceUtils.putIntPreference(AppConfig.getApplication(), promptCountKey, promptCount + 1);
            }
            return;
        }
        // Fewer than 3 day-0 sessions means no day-1 events, and promptShownKey stays unset.
        if (promptCount < 3) {
            return;
        }
        // Always true here, since 0 and values above 1 have already returned.
        if (daysSinceInstall == 1) {

            if (DeviceUtils.getBooleanPreference(AppConfig.getApplication(), promptShownKey, false)) {
                return;
            }

            // Ascending thresholds; the loop index, not the threshold, picks the event name in the
            // switch.
            final int[] milestones = {3, 5, 8, 12, 15, 20, 25};
            for (int i = 0; i < milestones.length; i++) {
                if (promptCount >= milestones[i]) {
                    String eventName = "";
                    switch (i) {
                        case 0:
                            eventName = StringDecoder.decode("", "");
                            break;
                        case 1:
                            eventName = StringDecoder.decode("", "");
                            break;
                        case 2:
                            eventName = StringDecoder.decode("", "");
                            break;
                        case 3:
                            eventName = StringDecoder.decode("", "");
                            break;
                        case 4:
                            eventName = StringDecoder.decode("", "");
                            break;
                        case 5:
                            eventName = StringDecoder.decode("", "");
                            break;
                        case 6:
                            eventName = StringDecoder.decode("", "");
                            break;
                    }
                    analytics.logEvent(eventName, null);
                    Analytics.trackPermissions(eventName, true, false, false);
                }
            }
            // Written after the loop so a later call, including one from checkPrompt, sends
            // nothing again.
            DeviceUtils.putBooleanPreference(AppConfig.getApplication(), promptShownKey, true);

        }
    }

    // 检查日期重置（每24小时重置会话计数）
    private boolean checkDayRollover() {
        // Compares whole hours since the epoch, so crossing 24 hour boundaries counts as a day
        // even when less than 24 hours passed. Example: stored 10:59, now 10:01 next day gives
        // buckets 10 and 34, difference 24, rollover after about 23 hours.
        Application app = AppConfig.getApplication();
        long lastRollover = DeviceUtils.getLongPreference(app, lastRolloverKey, 0L);
        long currentTime = System.currentTimeMillis();
        int lastHrs = (int) (lastRollover / (60 * 60 * 1000));
        int currentHrs = (int) (currentTime / (60 * 60 * 1000));
        int hoursPassed = currentHrs - lastHrs;

        if (hoursPassed >= 24) {
            // Whole periods elapsed; e.g. 50 hours gives 2, moving the start forward 48 hours and
            // keeping its hour of day.
            int periodsPassed = hoursPassed / 24;

            // 使用算术计算重置时间
            long resetTime = lastRollover + ((long) (periodsPassed * 24) * 60 * 60 * 1000);
            // A stored 0 makes hoursPassed huge on the first call, so the start is set to now
            // instead of a whole-day step from the epoch.
            if (lastRollover == 0) {
                resetTime = currentTime;
            }
            DeviceUtils.putLongPreference(AppConfig.getApplication(), lastRolloverKey, resetTime);
            // True tells recordSession to zero the per-period count before incrementing it.
            return true;
        }

        return false;
    }

    // 初始化里程碑天数
    private void initMilestones() {
        // 如果需要记录首次启动时间
        Application app = AppConfig.getApplication();
        // The first-launch time is written only once; later calls keep the original value.
        if (DeviceUtils.getLongPreference(app, firstLaunchKey, 0L) == 0) {
            DeviceUtils.putLongPreference(AppConfig.getApplication(), firstLaunchKey, System.currentTimeMillis());
        }

        // 设置里程碑天数
        if (milestoneDays == null) {
            // Built once; its values match the branches in trackMilestone.
            milestoneDays = new HashSet<>();
            milestoneDays.add(3);
            milestoneDays.add(5);
            milestoneDays.add(10);
            milestoneDays.add(15);
            milestoneDays.add(20);
            milestoneDays.add(25);
            milestoneDays.add(30);
        }

        // 初始化Firebase分析
        initAnalytics();
    }

    // 计算自首次启动以来的天数
    private long daysSinceFirstLaunch() {
        // Integer division floors, so 23h59m after first launch is day 0 and 24h is day 1.
        long firstLaunch = DeviceUtils.getLongPreference(AppConfig.getApplication(), firstLaunchKey, 0L);
        // recordSession stores the first-launch time via initMilestones before any caller reaches
        // this.
        if (firstLaunch == 0) {
            return 0;
        }

        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - firstLaunch;
        return timeDiff / (1000 * 60 * 60 * 24);
    }

    // 检查每日使用情况
    private void checkDailyUsage() {
        // Day 0 counts opens; on day 1, once day-0 opens reached 10, each session advances a
        // secondary counter and sends one-time events when it equals 10, 15 (needing 15 day-0
        // opens) and 20 (needing 20). From day 2 on nothing happens.
        long daysSinceInstall = daysSinceFirstLaunch();

        Application app = AppConfig.getApplication();
        int openCount = DeviceUtils.getIntPreference(app, openCountKey, 0);

        if (daysSinceInstall == 0) {
            // 首日处理 - 不触发事件
            DeviceUtils.putIntPreference(AppConfig.getApplication(), openCountKey, openCount + 1);
            return;
        }

        // 第一天处理
        if (daysSinceInstall == 1) {
            // The open count is frozen after day 0, so fewer than 10 means no events for the whole
            // of day 1.
            if (openCount >= 10) {
                // 增加次级计数器
                int secondaryCount = DeviceUtils.getIntPreference(AppConfig.getApplication(), secondaryCountKey, 0);
                // The check runs before the increment, so the stored counter tops out at 21 and
                // then stops changing.
                if (secondaryCount > 20) {
                    return;
                }
                secondaryCount++;
                DeviceUtils.putIntPreference(AppConfig.getApplication(), secondaryCountKey, secondaryCount);

                // Equality means each event can only fire on the session that hits the value; the
                // flag stops it repeating.
                if (secondaryCount == 10) {
                    if (!DeviceUtils.getBooleanPreference(AppConfig.getApplication(), milestone10Key, false)) {
                        AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                        Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
                        DeviceUtils.putBooleanPreference(AppConfig.getApplication(), milestone10Key, true);
                    }
                }

                // 里程碑15 - 需要额外条件
                if (secondaryCount == 15) {
                    // If day-0 opens were under 15, the 15th day-1 session passes without this
                    // event and it never fires later.
                    if (openCount >= 15) {
                        if (!DeviceUtils.getBooleanPreference(AppConfig.getApplication(), milestone15Key, false)) {
                            AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                            Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
                            DeviceUtils.putBooleanPreference(AppConfig.getApplication(), milestone15Key, true);
                        }
                    }
                }

                // 里程碑20 - 需要额外条件
                if (secondaryCount == 20) {
                    if (openCount >= 20) {
                        if (!DeviceUtils.getBooleanPreference(AppConfig.getApplication(), milestone20Key, false)) {
                            AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                            Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
                            DeviceUtils.putBooleanPreference(AppConfig.getApplication(), milestone20Key, true);
                        }
                    }
                }
            }
        }

    }

    // 记录新的会话
    public void recordSession() {
        // Any exception ends the remaining steps and is only printed, so callers never see it.
        try {
            Logger.log(tag, StringDecoder.decode("", ""));

            // 初始化里程碑
            initMilestones();

            // 检查是否需要重置计数器
            boolean rolledOver = checkDayRollover();
            if (rolledOver) {
                DeviceUtils.putIntPreference(AppConfig.getApplication(), sessionCountKey, 0);
            }

            // 获取当前会话计数并递增
            int sessionCount = DeviceUtils.getIntPreference(AppConfig.getApplication(), sessionCountKey, 0);
            sessionCount++;
            DeviceUtils.putIntPreference(AppConfig.getApplication(), sessionCountKey, sessionCount);

            // 递增总会话计数
            int totalSessions = DeviceUtils.getIntPreference(AppConfig.getApplication(), totalSessionKey, 0);
            totalSessions++;
            DeviceUtils.putIntPreference(AppConfig.getApplication(), totalSessionKey, totalSessions);

            // 每日会话数达到5、8次后记录
            if (sessionCount == 5) {
                // Each of these fires on the 5th and 8th session of a period; the count only grows
                // within a period, so once per period.
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
            }

            if (sessionCount == 8) {
                AdjustTracker.trackEventNoRevenue(StringDecoder.decode("", ""));
                Analytics.trackPermissions(StringDecoder.decode("", ""), false, true, false);
            }

            // Own try so a failure building this event does not skip the milestone checks below.
            try {
                // Sent on every session from the 8th lifetime one onward, not just once.
                if (totalSessions >= 8) {
                    if (AppConfig.getEventLogger() != null) {
                        // The stored float defaults to 0 and is multiplied by 7.85 for the
                        // parameter, so with nothing stored 0 is sent.
                        float v = DeviceUtils.getFloatPreference(AppConfig.getApplication(), StringDecoder.decode("", ""), 0.0F);
                        Bundle params = new Bundle();
                        params.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        params.putFloat(StringDecoder.decode("", ""), v * 7.85f);
                        params.putString(StringDecoder.decode("", ""), Analytics.getPrimaryTag());
                        params.putString(StringDecoder.decode("", ""), Analytics.getSecondaryTag());
                        params.putLong(StringDecoder.decode("", ""), System.currentTimeMillis());
                        AppConfig.getEventLogger().logEvent(StringDecoder.decode("", ""), params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Receives the per-period count after incrementing, which is what trackMilestone
            // compares against milestoneDays.
            trackMilestone(sessionCount);
            // True so day-0 sessions add to the prompt count.
            maybeShowPrompt(true);
            checkDailyUsage();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void checkPrompt() {
        // Runs the day-1 prompt check without counting a session.
        maybeShowPrompt(false);
    }

    /**
     * 初始化Firebase分析
     */
    public void initAnalytics() {
        // Created only in debug mode and only once; otherwise it stays null and the
        // Firebase-dependent steps are skipped.
        if (AppFlags.isDebugMode()) {
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(AppConfig.getApplication());
            }
        }
    }


}
