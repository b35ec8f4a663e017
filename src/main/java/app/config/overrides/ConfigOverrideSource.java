/*
 * Takes one of several roles, chosen by the constructor through the state code and the kind of
 * object put in source: frame list source, log or analytics forwarder, work-task dispatcher, or
 * config source. Each method casts source to the type it needs, so calling a method that does not
 * match the role fails with ClassCastException. State 8 goes with an IdleConnectionPool. With
 * state 2, createConfigSource reads a hermetic flag overrides file through a Context, and with any
 * other state it wraps the context of a ContextProvider.
 */
package app.config.overrides;

import analytics.AnalyticsRuntime;
import analytics.EventListener;
import analytics.EventLogger;
import analytics.LogBridge;
import analytics.LogLevelWriter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import component.ContextHolder;
import component.ContextProvider;

import concurrent.TaskScheduler;

import connection.IdleConnectionPool;

import flags.AbsentOptional;
import flags.BuildVersions;
import flags.FlagOverrideLoader;
import flags.FlagOverrides;
import flags.OptionalValue;
import flags.PresentOptional;
import flags.ValueSupplier;

import flow.Flow;
import flow.FlowListener;

import frames.AutomaticEventDetector;
import frames.FrameAnimation;
import frames.FrameListAnimation;

import inject.ComponentFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import model.FrameSource;

import runtime.Checks;

import values.FrameEntry;

import work.WorkQueue;
import work.WorkState;

public class ConfigOverrideSource implements FrameSource, ValueSupplier, EventListener, ComponentFactory, FlowListener {
    /**
     * Role code. Only 2 and 8 are tested in this class, and both connection-pool constructors set
     * 8.
     */
    public int state;
    /**
     * Role-dependent payload, such as a List of FrameEntry, an EventLogger, a LogBridge, a
     * WorkQueue.Task, a Context, a ComponentFactory, a Handler or an IdleConnectionPool, matching
     * whichever methods the caller uses.
     */
    public Object source;

    @Override
    public FrameAnimation createRequestSource() {
        // The first entry alone decides: a static first entry gives an AutomaticEventDetector,
        // otherwise a FrameListAnimation over the whole list. An empty list throws
        // IndexOutOfBoundsException from get(0).
        List<FrameEntry> list = (List) source;
        if (list.get(0).isStatic()) {
            return new AutomaticEventDetector((List) source);
        }
        return new FrameListAnimation((List) source);
    }

    @Override
    public List getItems() {
        return (List) source;
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        // TextUtils.isEmpty is true for null or "", so only those origins reach the logger, which
        // records the bundle as an "_err" event from "auto".
        if (!TextUtils.isEmpty(origin)) {
            Objects.requireNonNull((EventLogger) source);
            AnalyticsRuntime.verifyState();
            throw null;
        }
        ((EventLogger) source).logEvent("auto", "_err", bundle);
    }

    public void logMessage(int level, String message, List args, boolean fromService, boolean withContext) {
        String str2 = message;
        List list2 = args;
        // Maps the 1-based level to a writer: 1 debug, 2 info, 4 the error family, 5 the warning
        // family, any other value verbose. For 4 and 5, fromService picks the service writer;
        // otherwise withContext picks the contextual writer over the plain one. For example, level
        // 4 with fromService false and withContext true gives errorLog.
        int levelIndex = level - 1;
        LogLevelWriter logger = (levelIndex != 0 ? levelIndex != 1 ? levelIndex != 3 ? levelIndex != 4 ? ((LogBridge) source).service.logger().verboseLog : !fromService ? !withContext ? ((LogBridge) source).service.logger().plainWarningLog : ((LogBridge) source).service.logger().warningLog : ((LogBridge) source).service.logger().serviceWarningLog : ((LogBridge) source).service.logger().infoLog : !fromService ? !withContext ? ((LogBridge) source).service.logger().plainErrorLog : ((LogBridge) source).service.logger().errorLog : ((LogBridge) source).service.logger().serviceErrorLog : ((LogBridge) source).service.logger().debugLog);
        // Only one to three arguments are passed on. An empty list, or one with four or more, logs
        // the message alone and drops every argument.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.log(str2);
                    return;
                }
                logger.log(str2, list2.get(0), list2.get(1), list2.get(2));
                return;
            }
            logger.log(str2, list2.get(0), list2.get(1));
            return;
        }
        logger.log(str2, list2.get(0));
    }

    @Override
    public boolean isSingleAuto() {
        if (((List) source).size() == 1 && ((FrameEntry) ((List) source).get(0)).isStatic()) {
            return true;
        }
        return false;
    }

    public ConfigOverrideSource(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        // Delegates to the pool constructor, which already sets state 8.
        this(new IdleConnectionPool(TaskScheduler.shared, maxIdleConnections, keepAliveDuration, timeUnit));
        this.state = 8;
        Checks.checkParameterNotNull(timeUnit, "timeUnit");
    }

    @Override
    public void dispatchCallback(Flow flow) {
        // Ignores the flow and runs the task stored in source.
        WorkQueue.Task task = (WorkQueue.Task) this.source;
        int pendingCount = WorkState.pendingCount;
        task.execute();
    }

    public ConfigOverrideSource(Object source, int state) {
        this.state = state;
        this.source = source;
    }

    public ConfigOverrideSource(int state) {
        this.state = state;
        // Any state but 8 gets a Handler bound to the main looper. State 8 gets a pool with at
        // most 5 idle connections kept alive for 5 minutes.
        if (state != 8) {
            this.source = new Handler(Looper.getMainLooper());
        } else {
            this.source = new IdleConnectionPool(TaskScheduler.shared, 5, 5L, TimeUnit.MINUTES);
        }
    }

    public ConfigOverrideSource(IdleConnectionPool channel) {
        this.state = 8;
        this.source = channel;
    }

    @Override
    public Object createConfigSource() {
        // Only state 2 reads overrides, and that branch always returns or throws, so it never
        // falls into the default branch.
        switch (this.state) {
            case 2:
                Context context = (Context) this.source;
                Object obj = FlagOverrideLoader.lock;
                // Goes on only for eng or userdebug builds whose tags include dev-keys or
                // test-keys. Any other build type, or a build with neither tag, gets an absent
                // result.
                if (!Build.TYPE.equals("eng") && !Build.TYPE.equals("userdebug") || (!Build.TAGS.contains("dev-keys") && !Build.TAGS.contains("test-keys"))) {
                    return AbsentOptional.instance;
                }
                // Where supported, reads from device-protected storage so the file can be found
                // before the user unlocks the device.
                if (BuildVersions.supportsDeviceProtectedStorage() && !context.isDeviceProtectedStorage()) {
                    context = context.createDeviceProtectedStorageContext();
                }
                // Disk reads and writes are allowed for this thread because getDir may create the
                // directory. The finally block restores the previous policy on every exit.
                StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
                try {
                    StrictMode.allowThreadDiskWrites();
                    OptionalValue overridesFile = AbsentOptional.instance;
                    File file = null;
                    try {
                        file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                    } catch (RuntimeException e4) {
                        Log.e("HermeticFileOverrides", "no data dir", e4);
                    }
                    if (file != null && file.exists()) {
                        overridesFile = new PresentOptional(file);
                    }
                    if (!overridesFile.isPresent()) {
                        return AbsentOptional.instance;
                    }
                    File file2 = (File) overridesFile.get();
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file2)));
                        FlagOverrides flagOverrides;
                        try {
                            HashMap hashMap2 = new HashMap();
                            HashMap hashMap3 = new HashMap();
                            while (true) {
                                String readLine = bufferedReader.readLine();
                                if (readLine == null) {
                                    break;
                                }
                                // Each line needs three space-separated fields, and the limit of 3
                                // keeps any spaces inside the third field. For example, "pkg
                                // flag%20a on off" gives outer key "pkg", inner key "flag a" and
                                // value "on off". Lines with fewer fields are logged and skipped.
                                String[] split = readLine.split(" ", 3);
                                if (split.length != 3) {
                                    String valueOf = String.valueOf(readLine);
                                    Log.e("HermeticFileOverrides", valueOf.length() != 0 ? "Invalid: ".concat(valueOf) : new String("Invalid: "));
                                } else {
                                    // The first field is the outer key and is used without
                                    // decoding.
                                    String str2 = new String(split[0]);
                                    String decode = Uri.decode(new String(split[1]));
                                    // Decoded values are cached by their encoded text, so repeated
                                    // values reuse one decoded string.
                                    String str3 = (String) hashMap3.get(split[2]);
                                    if (str3 == null) {
                                        String str4 = new String(split[2]);
                                        str3 = Uri.decode(str4);
                                        // Long values are cached only when decoding returned the same instance
                                        if (str3.length() < 1024 || str3 == str4) {
                                            hashMap3.put(str4, str3);
                                        }
                                    }
                                    // Lines with the same first field share one inner map. A
                                    // repeated pair of first and second fields keeps the last
                                    // value read.
                                    if (!hashMap2.containsKey(str2)) {
                                        hashMap2.put(str2, new HashMap());
                                    }
                                    ((Map) hashMap2.get(str2)).put(decode, str3);
                                }
                            }
                            String valueOf2 = String.valueOf(file2);
                            // The extra 7 in the capacity covers the length of "Parsed ".
                            Log.i("HermeticFileOverrides", new StringBuilder(valueOf2.length() + 7).append("Parsed ").append(valueOf2).toString());
                            flagOverrides = new FlagOverrides(hashMap2);
                        } catch (Throwable th) {
                            try {
                                bufferedReader.close();
                            } catch (Throwable th2) {
                                try {
                                    // Adds the close failure as suppressed through reflection. If
                                    // that lookup or call fails, the failure is ignored and the
                                    // original throwable is still rethrown.
                                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                                } catch (Exception e2) {
                                }
                            }
                            throw th;
                        }
                        bufferedReader.close();
                        return new PresentOptional(flagOverrides);
                    } catch (IOException e3) {
                        // Open or read failures come out as an unchecked RuntimeException rather
                        // than an absent result.
                        throw new RuntimeException(e3);
                    }
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
            default:
                // Any state other than 2 wraps the context of the ComponentFactory in source,
                // which must also be a ContextProvider.
                return new ContextHolder(((ContextProvider) ((ComponentFactory) this.source)).getContext());
        }
    }
}
