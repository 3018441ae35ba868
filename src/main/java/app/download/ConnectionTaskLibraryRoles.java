package app.download;

import app.callback.EventNotifier;
import app.callback.TextCallback;
import app.codec.CallAttributes;
import app.codec.CallEvent;
import app.codec.CallHeaders;
import app.codec.CallStatus;
import app.codec.ChannelEventLog;
import app.codec.ChannelPicker;
import app.codec.ScheduledTask;
import app.codec.SecurityInfo;
import app.codec.SynchronizedExecutor;
import app.codec.TransportAttributes;
import app.common.SplashPreferences;
import app.db.DataStore;
import app.filesystem.HandlerCallback;
import app.filesystem.StreamUtil;
import app.framing.MultiPubsPaperBoyState;
import app.issue.IssueManager;
import app.model.Issue;
import app.article.IssueDataState;
import app.network.ItemList;
import app.outlier.AddressTracker;
import app.outlier.DetectionConfig;
import app.outlier.EvaluationContext;
import app.outlier.NetworkChangeRunnable;
import app.outlier.OutlierBalancer;
import app.outlier.RateEjector;
import app.rpc.AuthorityUtil;
import app.rpc.BalancerHelper;
import app.rpc.ComponentHost;
import app.rpc.ContentRenderer;
import app.rpc.DeliveryRelay;
import app.rpc.SecurityAttributes;
import app.services.AppServices;
import app.tasks.ForwardingTask;
import app.transport.ArticleDetailViewModel;
import app.transport.DeferredSink;
import app.transport.IssueIdSource;
import app.transport.TlsUpgrader;
import app.util4.AppHelper;
import app.workprocessor.WorkProcessor;
import app.workspec.WorkId;
import app.workutil.ComponentToggler;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import com.valtalia.enews.model.IssueDownloadState;
import com.valtalia.enews.protocol.http.CCIeNewsNetworkingError$CCIeNewsNetworkingErrorType;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.huawei.hms.support.api.ErrorResultImpl;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.ResultCallback;
import io.grpc.ChannelLogger$ChannelLogLevel;
import io.grpc.ConnectivityState;
import io.grpc.HttpConnectProxiedSocketAddress;
import io.grpc.SecurityLevel;
import io.grpc.StatusException;
import io.grpc.okhttp.internal.framed.ErrorCode;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The roles that the shrinker merged into app.download.ConnectionTask from gRPC's OkHttp transport,
 * WorkManager, HMS and RxJava internals (and a splash dialog nothing creates): out of the build;
 * the libraries use their own classes.
 */
public final class ConnectionTaskLibraryRoles implements Runnable {

   public final int mode;
   public final Object target;
   public final Object argument;
   public final Object extra;

   public ConnectionTaskLibraryRoles(Object target, int mode, Object argument, Object extra) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
      this.extra = extra;
   }

   /**
    * The boolean is not used; only the order of the parameters differs.
    */
   public ConnectionTaskLibraryRoles(Object argument, Object extra, Object target, int mode, boolean flag) {
      this.mode = mode;
      this.argument = argument;
      this.extra = extra;
      this.target = target;
   }

   /**
    * Opens the transport's socket after the latch is released, adding TLS when an SSL factory is
    * set, and publishes the connection attributes.
    */
   private final void connectSocket() {
      try {
         ((CountDownLatch)this.argument).await();
      } catch (InterruptedException e) {
         // Restores the interrupt flag and goes on connecting anyway.
         Thread.currentThread().interrupt();
      }

      // Initial reader, so the finally block has one to wrap even when connecting fails.
      HandlerCallback reader = StreamUtil.buffer(new IssueIdSource());
      Socket socket;
      SSLSession session;
      try {
         ArticleDetailViewModel transport = (ArticleDetailViewModel)this.target;
         HttpConnectProxiedSocketAddress proxiedAddress = transport.proxiedAddress;
         // A null proxied address means a direct connection; otherwise the socket is tunnelled
         // through an HTTP proxy.
         if(proxiedAddress == null) {
            socket = transport.socketFactory.createSocket(transport.address.getAddress(), ((ArticleDetailViewModel)this.target).address.getPort());
         } else {
            // Only InetSocketAddress proxies are handled; others become CONNECTION_ERROR, which
            // the StatusException handler turns into a go-away.
            if(!(proxiedAddress.b() instanceof InetSocketAddress)) {
               CallStatus status = CallStatus.CONNECTION_ERROR.withDescription("Unsupported SocketAddress implementation "
                     + String.valueOf(((ArticleDetailViewModel)this.target).proxiedAddress.b().getClass()));
               throw new StatusException(status);
            }

            ArticleDetailViewModel proxiedTransport = (ArticleDetailViewModel)this.target;
            socket = ArticleDetailViewModel.createHttpProxySocket(proxiedTransport, proxiedTransport.proxiedAddress.c(), (InetSocketAddress)((ArticleDetailViewModel)this.target).proxiedAddress.b(), ((ArticleDetailViewModel)this.target).proxiedAddress.d(), ((ArticleDetailViewModel)this.target).proxiedAddress.a());
         }

         ArticleDetailViewModel secureTransport = (ArticleDetailViewModel)this.target;
         SSLSocketFactory factory = secureTransport.sslSocketFactory;
         // With no SSL factory the session stays null and SECURITY_LEVEL is set to NONE.
         if(factory != null) {
            String authority = secureTransport.authority;
            URI uri = AuthorityUtil.authorityToUri(authority);
            // The TLS host is the one parsed from the authority, or the raw authority when the URI
            // has no host.
            SSLSocket sslSocket = TlsUpgrader.upgrade(factory, socket, uri.getHost() != null ? uri.getHost() : authority,
                  ((ArticleDetailViewModel)this.target).port(), ((ArticleDetailViewModel)this.target).connectionSpec);
            socket = sslSocket;
            session = sslSocket.getSession();
         } else {
            session = null;
         }

         // Disables Nagle's algorithm so small frames are sent at once.
         socket.setTcpNoDelay(true);
         // Replaces the initial reader, so the frame handler built in finally reads from the
         // socket; the sink is connected before attributes are published.
         reader = StreamUtil.buffer(StreamUtil.source(socket));
         ((DeferredSink)this.extra).becomeConnected(StreamUtil.sink(socket), socket);
         ArticleDetailViewModel connectedTransport = (ArticleDetailViewModel)this.target;
         CallAttributes attributes = connectedTransport.attributes;
         AppServices builder = new AppServices(attributes);
         builder.put(TransportAttributes.REMOTE_ADDRESS, socket.getRemoteSocketAddress());
         builder.put(TransportAttributes.LOCAL_ADDRESS, socket.getLocalSocketAddress());
         builder.put(TransportAttributes.SSL_SESSION, session);
         builder.put(SecurityAttributes.SECURITY_LEVEL, session == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
         connectedTransport.attributes = builder.build();
      } catch (StatusException e) {
         ((ArticleDetailViewModel)this.target).startGoAway(0, ErrorCode.c, e.a());
         return;
      } catch (Exception e) {
         ((ArticleDetailViewModel)this.target).onException(e);
         return;
      } finally {
         // The frame handler is installed whether or not the connection succeeded.
         ArticleDetailViewModel transport = (ArticleDetailViewModel)this.target;
         MultiPubsPaperBoyState frameReader = new MultiPubsPaperBoyState(reader);
         transport.frameHandler = new io.grpc.okhttp.c_2(transport, frameReader);
      }

      synchronized(((ArticleDetailViewModel)this.target).lock) {
         ((ArticleDetailViewModel)this.target).socket = Preconditions.checkNotNull(socket, "socket");
         if(session != null) {
            ((ArticleDetailViewModel)this.target).securityInfo = new SecurityInfo(session);
         }
      }
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 1: {
         SplashPreferences presenter = (SplashPreferences)this.target;
         // No dialog is shown once the activity is finishing; the message reads "<argument> :
         // <label>\n<detail>".
         if(!((Activity)presenter.activityRef.get()).isFinishing()) {
            DataStore error = (DataStore)this.extra;
            String details = (String)error.label + "\n" + (String)error.detail;
            String message = androidx.fragment.app.a_2.n(new StringBuilder(), (String)this.argument, " : ", details);
            MaterialAlertDialogBuilder dialogBuilder = presenter.dialogBuilder;
            dialogBuilder.setMessage(message);
            presenter.progressDialog.dismiss();
            dialogBuilder.show();
         }
         return;
      }
      case 2: {
         boolean needsReschedule = true;
         try {
            // On interruption or a failed future, needsReschedule stays true.
            needsReschedule = (Boolean)((androidx.work.impl.utils.futures.b_2)this.target).get();
         } catch (InterruptedException | ExecutionException e) {
         }

         ((WorkProcessor)this.argument).onExecuted((WorkId)this.extra, needsReschedule);
         return;
      }
      case 3: {
         BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)this.target;
         Context context = (Context)this.extra;
         Intent intent = (Intent)this.argument;
         try {
            // A missing extra counts as false and disables that proxy receiver.
            boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
            boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
            boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
            boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
            StringBuilder builder = new StringBuilder("Updating proxies: (BatteryNotLowProxy (");
            builder.append(batteryNotLow);
            builder.append("), BatteryChargingProxy (");
            builder.append(batteryCharging);
            builder.append("), StorageNotLowProxy (");
            builder.append(storageNotLow);
            builder.append("), NetworkStateProxy (");
            builder.append(networkState);
            builder.append("), ");
            String logMessage = builder.toString();
            Logger.get().a(ConstraintProxyUpdateReceiver.a, logMessage);
            ComponentToggler.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
            ComponentToggler.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
            ComponentToggler.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
            ComponentToggler.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkState);
         } finally {
            // finish runs even if a toggle throws, so the broadcast is always released.
            pendingResult.finish();
         }
         return;
      }
      // toString names the wrapped task for this mode.
      case 4:
         ((SynchronizedExecutor)this.target).execute((ScheduledTask)this.argument);
         return;
      case 5:
         ((ComponentHost)this.target).listener.deliver((CallEvent)this.argument, (CallHeaders)this.extra);
         return;
      case 6:
         ((ContentRenderer)this.target).listener.onClose((CallStatus)this.argument, (CallHeaders)this.extra);
         return;
      case 7: {
         BalancerHelper helper = (BalancerHelper)this.target;
         io.grpc.internal.g_2 channel = helper.channel;
         if(helper == channel.x) {
            ChannelPicker picker = (ChannelPicker)this.argument;
            channel.y = picker;
            channel.E.h(picker);
            ConnectivityState shutdown = ConnectivityState.SHUTDOWN;
            ConnectivityState newState = (ConnectivityState)this.extra;
            // A SHUTDOWN state still installs the picker but is neither logged nor passed on.
            if(newState != shutdown) {
               helper.channel.N.b(ChannelLogger$ChannelLogLevel.INFO, "Entering {0} state with picker: {1}", newState, picker);
               helper.channel.r.c(newState);
            }
         }
         return;
      }
      case 8: {
         Object lock = ((ItemList)this.argument).lock;
         synchronized(lock) {
            ItemList itemList = (ItemList)this.argument;
            // started is checked and set under the lock, so only the first run forwards; later
            // runs return.
            if(itemList.started) {
               return;
            }

            itemList.started = true;
         }

         ((DeliveryRelay)this.target).parent.executor.execute(new ForwardingTask(this, 21));
         return;
      }
      case 9:
         this.connectSocket();
         return;
      case 10: {
         ErrorResultImpl errorResult = (ErrorResultImpl)this.target;
         Result result = errorResult.a(errorResult.h, (ErrorResultImpl)this.extra);
         ((ResultCallback)this.argument).onResult(result);
         return;
      }
      case 11: {
         OutlierBalancer balancer = (OutlierBalancer)this.target;
         balancer.lastRunTime = balancer.clock.now();
         // Reset the counters collected for the next interval and swap them into place.
         for(AddressTracker tracker : (Collection<AddressTracker>)((OutlierBalancer)this.target).trackers.entries.values()) {
            // The interval's counters: the zeroed inactive pair becomes active and the counts just
            // collected move to inactiveCounter.
            AppServices inactive = tracker.inactiveCounter;
            ((AtomicLong)inactive.first).set(0L);
            ((AtomicLong)inactive.second).set(0L);
            AppServices previous = tracker.activeCounter;
            tracker.activeCounter = tracker.inactiveCounter;
            tracker.inactiveCounter = previous;
         }

         DetectionConfig config = (DetectionConfig)this.argument;
         ChannelEventLog eventLog = (ChannelEventLog)this.extra;
         ImmutableList.Builder builder = ImmutableList.builder();
         // The success-rate ejector is added before the failure-percentage one; either, both or
         // neither may run.
         if(config.successRateSettings != null) {
            builder.add(new RateEjector(config, eventLog, 1));
         }

         if(config.failurePercentageSettings != null) {
            builder.add(new RateEjector(config, eventLog, 0));
         }

         for(EvaluationContext algorithm : (ImmutableList<EvaluationContext>)builder.build()) {
            OutlierBalancer owner = (OutlierBalancer)this.target;
            algorithm.eject(owner.trackers, owner.lastRunTime);
         }

         OutlierBalancer detector = (OutlierBalancer)this.target;
         NetworkChangeRunnable trackers = detector.trackers;
         Long runTime = detector.lastRunTime;
         for(AddressTracker tracker : (Collection<AddressTracker>)trackers.entries.values()) {
            if(!tracker.isEjected()) {
               int ejections = tracker.ejectionCount;
               // A tracker that is not ejected loses one from ejectionCount per run, never below
               // 0.
               tracker.ejectionCount = ejections == 0 ? 0 : ejections - 1;
            }

            if(tracker.isEjected()) {
               long now = runTime;
               long maxEjection = Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue());
               long ejectedAt = tracker.ejectedAt;
               // Uneject once now passes ejectedAt + min(base × count, max(base, max)); base 30 s,
               // max 300 s: count 3 waits 90 s, count 20 is capped at 300 s.
               if(now > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionCount, maxEjection) + ejectedAt) {
                  tracker.uneject();
               }
            }
         }
         return;
      }
      default: {
         // Schedules extra on the target and places the returned handle in the sequential
         // disposable.
         Disposable disposable = ((io.reactivex.internal.schedulers.g_2)this.target).a((Runnable)this.extra);
         SequentialDisposable sequential = (SequentialDisposable)this.argument;
         DisposableHelper.c(sequential, disposable);
         return;
      }
      }
   }

   @Override
   public String toString() {
      switch(this.mode) {
      // Mode 4 shows the wrapped task followed by "(scheduled in SynchronizationContext)".
      case 4:
         StringBuilder builder = new StringBuilder();
         builder.append(((Runnable)this.extra).toString());
         builder.append("(scheduled in SynchronizationContext)");
         return builder.toString();
      default:
         return super.toString();
      }
   }
}