/*
 * Binder that hands a bound client the AudioService instance through its service field.
 */
package app.listeners;

import android.os.Binder;

import com.quarevex.hulasot.AudioService;

public final class ServiceBinder extends Binder {
    public final AudioService service;

    public ServiceBinder(AudioService audioService) {
        this.service = audioService;
    }
}
