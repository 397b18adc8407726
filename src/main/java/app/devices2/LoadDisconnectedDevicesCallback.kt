/*
 * Handles the Retrofit response for disconnected devices. A 200 body is parsed by Gson into
 * DevicesResponse and handed to CategoriesViewModel, which runs as a Callable on the io scheduler.
 * Its list reaches the view model on the main thread through DevicesListConsumer kind 0. Errors
 * from that step go to DisconnectedDevicesErrorHandler, and transport failures are only logged.
 */
package app.devices2

import app.common.AppLogger
import app.core.util.LogTags
import app.response.DevicesResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.rxjava3.schedulers.Schedulers

internal class LoadDisconnectedDevicesCallback(private val viewModel: DevicesViewModel) : Callback<String> {

                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        AppLogger.logDebug("${LogTags.tag(this)}::loadDisconnectedDevices onResponse")
                        // Any other status code, including other 2xx codes, is ignored with no log
                        // and no LiveData change.
                        if (response.code() == 200) {
                            val gson = Gson()
                            // Gson returns null for an empty body; such a response is
                            // dropped, as is one that cannot be parsed.
                            val devicesResponse = try {
                                gson.fromJson(response.body(), DevicesResponse::class.java)
                            } catch (e: JsonParseException) {
                                AppLogger.logException("${LogTags.tag(this)}::loadDisconnectedDevices parse", e)
                                null
                            } ?: return
                            val categoriesViewModel = CategoriesViewModel(devicesResponse, viewModel.devicesModel)
                            val devicesSingle = Single.fromCallable(categoriesViewModel).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            // ConsumerSingleObserver sends success and error to the two consumers
                            // and is itself a Disposable.
                            val observer = ConsumerSingleObserver(
                                DevicesListConsumer(viewModel, 0),
                                DisconnectedDevicesErrorHandler<Any?>(viewModel)
                            )
                            devicesSingle.subscribe(observer)
                            // Adding it to the view model's disposables lets onCleared cancel the
                            // work if the screen goes away first.
                            viewModel.disposables.add(observer)
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        AppLogger.logException("${LogTags.tag(this)}::loadDisconnectedDevices onFailure", t)
                    }
                }
