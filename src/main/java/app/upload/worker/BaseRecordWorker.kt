/*
 * Gives every upload worker built on it the ScopeHolder and PipelineHolder that RecordUploadJob
 * requires, each fetched from ServiceLocator on first access rather than at construction.
 */
package app.upload.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import jobs.RecordUploadJob
import pipeline.PipelineHolder
import scope.ScopeHolder
import app.services.ServiceLocator

abstract class BaseRecordWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), RecordUploadJob {

    override val scopeHolder: ScopeHolder by lazy { ServiceLocator.scopeHolder }

    override val pipelineHolder: PipelineHolder by lazy { ServiceLocator.pipelineHolder }
}
