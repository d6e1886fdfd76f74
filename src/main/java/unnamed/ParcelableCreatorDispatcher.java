package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

// One creator shared by many parcelable types; the type selects which one is read or allocated.
public final class ParcelableCreatorDispatcher implements Parcelable.Creator<Object>{
    public final int type;

    public ParcelableCreatorDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field9 = -1;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                long field4 = 0L;
                long field5 = 0L;
                String field6 = null;
                String field7 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readLongField(header, parcel);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readLongField(header, parcel);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0007':
                            field7 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\b':
                            field8 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\t':
                            field9 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new ConnectionSettings(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 1: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                String field3 = null;
                ArrayList field2 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readTypedList(parcel, header, NamedListRecord.CREATOR);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new TokenListHolder(field1, field3, field2);
            }
            case 2: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                String field2 = null;
                ArrayList field3 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readTypedList(parcel, header, ListItemRecord.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new NamedListRecord(field1, field2, field3);
            }
            case 3: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                Parcel field2 = null;
                TokenListHolder field3 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0002':
                            // Copies the raw bytes of this field into a parcel of its own
                            int size = ParcelFieldReader.readSize(header, parcel);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                field2 = null;
                            } else {
                                field2 = Parcel.obtain();
                                field2.appendFrom(parcel, position, size);
                                parcel.setDataPosition(position + size);
                            }
                            break;
                        case '\u0003':
                            field3 = (TokenListHolder) ParcelFieldReader.readParcelable(parcel, header, TokenListHolder.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new EmbeddedParcelBundle(field1, field2, field3);
            }
            case 4: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                Account field2 = null;
                int field3 = 0;
                GoogleSignInAccount field4 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = (Account) ParcelFieldReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = (GoogleSignInAccount) ParcelFieldReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new AccountRequest(field1, field2, field3, field4);
            }
            case 5: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                IBinder field2 = null;
                ClientStatusRecord field3 = null;
                boolean field4 = false;
                boolean field5 = false;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case '\u0003':
                            field3 = (ClientStatusRecord) ParcelFieldReader.readParcelable(parcel, header, ClientStatusRecord.CREATOR);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new BinderCallbackParams(field1, field2, field3, field4, field5);
            }
            case 6: {
                int end = ParcelFieldReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                Uri field3 = null;
                ArrayList field4 = null;
                String field5 = null;
                String field6 = null;
                String field9 = null;
                String field10 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = (Uri) ParcelFieldReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readTypedList(parcel, header, IdToken.CREATOR);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\t':
                            field9 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\n':
                            field10 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new Credential(field1, field2, field3, field4, field5, field6, field9, field10);
            }
            case 7: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1000 = 0;
                boolean field1 = false;
                boolean field2 = false;
                boolean field3 = false;
                int field4 = 0;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u03e8':
                            field1000 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new CredentialPickerConfig(field1000, field1, field2, field3, field4);
            }
            case 8: {
                int end = ParcelFieldReader.readHeader(parcel);
                String field4 = "";
                String field8 = "";
                GoogleSignInAccount field7 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0004':
                            field4 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0007':
                            field7 = (GoogleSignInAccount) ParcelFieldReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case '\b':
                            field8 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new SignInAccount(field4, field7, field8);
            }
            case 9: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1000 = 0;
                boolean field1 = false;
                String[] field2 = null;

                CredentialPickerConfig field3 = null;
                CredentialPickerConfig field4 = null;
                boolean field5 = false;
                String field6 = null;
                String field7 = null;
                boolean field8 = false;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringArray(header, parcel);
                            break;
                        case '\u0003':
                            field3 = (CredentialPickerConfig) ParcelFieldReader.readParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            break;
                        case '\u0004':
                            field4 = (CredentialPickerConfig) ParcelFieldReader.readParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0007':
                            field7 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\b':
                            field8 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u03e8':
                            field1000 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new PickerRequest(field1000, field1, field2, field3, field4, field5, field6, field7, field8);
            }
            case 10: {
                int end = ParcelFieldReader.readHeader(parcel);
                ArrayList field1 = null;
                String field2 = null;

                Account field5 = null;
                String field6 = null;
                String field7 = null;

                boolean field3 = false;
                boolean field4 = false;
                boolean field8 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0005':
                            field5 = (Account) ParcelFieldReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0007':
                            field7 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\b':
                            field8 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new AuthorizationRequest(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            case 11: {
                int end = ParcelFieldReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;

                ArrayList field4 = null;
                GoogleSignInAccount field5 = null;
                PendingIntent field6 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case '\u0005':
                            field5 = (GoogleSignInAccount) ParcelFieldReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case '\u0006':
                            field6 = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new AuthorizationResultRecord(field1, field2, field3, field4, field5, field6);
            }
            case 12: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1000 = 0;
                CredentialPickerConfig field1 = null;
                boolean field2 = false;
                boolean field3 = false;
                String[] field4 = null;

                boolean field5 = false;
                String field6 = null;
                String field7 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = (CredentialPickerConfig) ParcelFieldReader.readParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readStringArray(header, parcel);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0007':
                            field7 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u03e8':
                            field1000 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new HintRequest(field1000, field1, field2, field3, field4, field5, field6, field7);
            }
            case 13: {
                int end = ParcelFieldReader.readHeader(parcel);
                FlagHolder field1 = null;
                TokenRequestOptions field2 = null;
                String field3 = null;
                boolean field4 = false;

                int field5 = 0;

                ByteArrayPayload field6 = null;
                NamedFlagHolder field7 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = (FlagHolder) ParcelFieldReader.readParcelable(parcel, header, FlagHolder.CREATOR);
                            break;
                        case '\u0002':
                            field2 = (TokenRequestOptions) ParcelFieldReader.readParcelable(parcel, header, TokenRequestOptions.CREATOR);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0006':
                            field6 = (ByteArrayPayload) ParcelFieldReader.readParcelable(parcel, header, ByteArrayPayload.CREATOR);
                            break;
                        case '\u0007':
                            field7 = (NamedFlagHolder) ParcelFieldReader.readParcelable(parcel, header, NamedFlagHolder.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new CompositeCredentialPayload(field1, field2, field3, field4, field5, field6, field7);
            }
            case 14: {
                int end = ParcelFieldReader.readHeader(parcel);
                String field2 = null;
                String field1 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new IdToken(field1, field2);
            }
            case 15: {
                int end = ParcelFieldReader.readHeader(parcel);
                PendingIntent field1 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new PendingIntentHolder(field1);
            }
            case 16: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1 = 0;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new IntValueHolder(field1);
            }
            case 17: {
                int end = ParcelFieldReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;

                String field3 = null;
                String field4 = null;
                boolean field5 = false;
                int field6 = 0;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new QuadStringRecord(field1, field2, field3, field4, field5, field6);
            }
            case 18: {
                int end = ParcelFieldReader.readHeader(parcel);
                boolean field1 = false;
                String field2 = null;
                String field3 = null;
                boolean field4 = false;

                String field5 = null;
                ArrayList field6 = null;
                boolean field7 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case '\u0007':
                            field7 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new TokenRequestOptions(field1, field2, field3, field4, field5, field6, field7);
            }
            case 19: {
                int end = ParcelFieldReader.readHeader(parcel);
                boolean field1 = false;
                String field2 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new NamedFlagHolder(field2, field1);
            }
            case 20: {
                int end = ParcelFieldReader.readHeader(parcel);
                boolean field1 = false;
                String field3 = null;
                byte[] field2 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readByteArray(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new ByteArrayPayload(field2, field3, field1);
            }
            case 21: {
                int end = ParcelFieldReader.readHeader(parcel);
                boolean field1 = false;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new FlagHolder(field1);
            }
            case 22: {
                int end = ParcelFieldReader.readHeader(parcel);
                PendingIntent field1 = null;
                String field2 = null;
                String field3 = null;

                ArrayList field4 = null;
                String field5 = null;
                int field6 = 0;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new SaveAccountLinkingTokenRequest(field1, field2, field3, field4, field5, field6);
            }
            case 23: {
                int end = ParcelFieldReader.readHeader(parcel);
                PendingIntent field1 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new IntentHolder(field1);
            }
            case 24: {
                int end = ParcelFieldReader.readHeader(parcel);
                StringPairHolder field1 = null;
                String field2 = null;
                int field3 = 0;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = (StringPairHolder) ParcelFieldReader.readParcelable(parcel, header, StringPairHolder.CREATOR);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new CompositeResult(field1, field2, field3);
            }
            case 25: {
                int end = ParcelFieldReader.readHeader(parcel);
                PendingIntent field1 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new PendingIntentResult(field1);
            }
            case 26: {
                int end = ParcelFieldReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;

                String field4 = null;
                Uri field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                ProfileInfo field9 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0005':
                            field5 = (Uri) ParcelFieldReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0007':
                            field7 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\b':
                            field8 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\t':
                            field9 = (ProfileInfo) ParcelFieldReader.readParcelable(parcel, header, ProfileInfo.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new Credential2(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 27: {
                int end = ParcelFieldReader.readHeader(parcel);
                String field2 = null;

                GoogleSignInOptions field5 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0005':
                            field5 = (GoogleSignInOptions) ParcelFieldReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new SignInConfiguration(field2, field5);
            }
            case 28: {
                int end = ParcelFieldReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new StringPairHolder(field1, field2);
            }
            default: {
                int end = ParcelFieldReader.readHeader(parcel);
                int field1 = 0;
                long field2 = 0L;
                String field3 = null;
                int field4 = 0;
                int field5 = 0;
                String field6 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case '\u0001':
                            field1 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0002':
                            field2 = ParcelFieldReader.readLongField(header, parcel);
                            break;
                        case '\u0003':
                            field3 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        case '\u0004':
                            field4 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0005':
                            field5 = ParcelFieldReader.readIntField(header, parcel);
                            break;
                        case '\u0006':
                            field6 = ParcelFieldReader.readStringField(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipUnknown(header, parcel);
                    }
                }

                ParcelFieldReader.finishRead(end, parcel);
                return new MixedValueRecord(field1, field2, field3, field4, field5, field6);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new ConnectionSettings[size];
            case 1:
                return new TokenListHolder[size];
            case 2:
                return new NamedListRecord[size];
            case 3:
                return new EmbeddedParcelBundle[size];
            case 4:
                return new AccountRequest[size];
            case 5:
                return new BinderCallbackParams[size];
            case 6:
                return new Credential[size];
            case 7:
                return new CredentialPickerConfig[size];
            case 8:
                return new SignInAccount[size];
            case 9:
                return new PickerRequest[size];
            case 10:
                return new AuthorizationRequest[size];
            case 11:
                return new AuthorizationResultRecord[size];
            case 12:
                return new HintRequest[size];
            case 13:
                return new CompositeCredentialPayload[size];
            case 14:
                return new IdToken[size];
            case 15:
                return new PendingIntentHolder[size];
            case 16:
                return new IntValueHolder[size];
            case 17:
                return new QuadStringRecord[size];
            case 18:
                return new TokenRequestOptions[size];
            case 19:
                return new NamedFlagHolder[size];
            case 20:
                return new ByteArrayPayload[size];
            case 21:
                return new FlagHolder[size];
            case 22:
                return new SaveAccountLinkingTokenRequest[size];
            case 23:
                return new IntentHolder[size];
            case 24:
                return new CompositeResult[size];
            case 25:
                return new PendingIntentResult[size];
            case 26:
                return new Credential2[size];
            case 27:
                return new SignInConfiguration[size];
            case 28:
                return new StringPairHolder[size];
            default:
                return new MixedValueRecord[size];
        }
    }
}
